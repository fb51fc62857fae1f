package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Connects the layout views and click handlers to a ProfileChangeQuestions. Every id here must
 * exist in the source view with the stated type, or the lookup fails and reports the quoted field
 * or method.
 */
public class ProfileChangeQuestions_ViewBinding implements Unbinder {

	public ProfileChangeQuestions_ViewBinding(final ProfileChangeQuestions target, View source) {
		target.firstQuestion = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.firstQuestion, "field 'firstQuestion'", FormEditText.class);
		target.secondQuestion = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.secondQuestion, "field 'secondQuestion'", FormEditText.class);
		target.firstSpinner = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.firstSpinner, "field 'firstSpinner'", Spinner.class);
		target.secondSpinner = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.secondSpinner, "field 'secondSpinner'", Spinner.class);
		// This view serves both as a field and as a click target. It is looked up once, cast into
		// the field, and then given the listener.
		View view = ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.next, "field 'next' and method 'next'");
		target.next = ViewFinder.castView(view, com.renvilia.consumer.R.ViewIds.next, "field 'next'", Button.class);
		view.setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.next();
			}
		});
		target.scroll = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.scroll, "field 'scroll'", ScrollView.class);
		// Back has no field, only a click handler that calls target.back().
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.back, "method 'back'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}
}
