/*
 * Connects a ProfileChangeQuestions instance to its inflated layout. Each required view is looked
 * up by id, cast to the field's type and stored on the target. Debounced click listeners then
 * forward taps on next and back to the target's methods. A required id missing from the layout
 * makes ButterKnife's Utils throw. unbind does nothing, so the fields and listeners stay set
 * afterwards.
 */
package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileChangeQuestions_ViewBinding implements Unbinder {

	public ProfileChangeQuestions_ViewBinding(final ProfileChangeQuestions target, View source) {
		target.firstQuestion = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.firstQuestion, "field 'firstQuestion'", FormEditText.class);
		target.secondQuestion = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.secondQuestion, "field 'secondQuestion'", FormEditText.class);
		target.firstSpinner = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.firstSpinner, "field 'firstSpinner'", Spinner.class);
		target.secondSpinner = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.secondSpinner, "field 'secondSpinner'", Spinner.class);
		// next is both a field and a click target, so it is found once, then cast and given its
		// listener.
		View view = Utils.findRequiredView(source, com.renvilia.consumer.R.id.next, "field 'next' and method 'next'");
		target.next = Utils.castView(view, com.renvilia.consumer.R.id.next, "field 'next'", Button.class);
		// DebouncingOnClickListener filters rapid repeat taps, so a double tap does not submit the
		// questions twice.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.next();
			}
		});
		target.scroll = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.scroll, "field 'scroll'", ScrollView.class);
		// back is wired only as a click target; there is no field for it.
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	/**
	 * Clears nothing: the target's view fields keep pointing at the old views.
	 */
	@Override
	public void unbind() {
	}
}
