/*
 * Connects a ProfileName instance to its layout. Seven views (name, phone, avatar, birthDate,
 * email, firstName, lastName) are looked up by id, cast to their field types and stored on the
 * target. Then debounced listeners forward taps on save and back. Every id is required, so a
 * layout missing any of them makes Utils throw while binding. unbind does nothing, so the fields
 * keep referencing the old views after the view is destroyed.
 */
package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileName_ViewBinding implements Unbinder {

	/**
	 * firstName and lastName are bound as TextView even though the fragment reads their text back
	 * when saving.
	 */
	public ProfileName_ViewBinding(final ProfileName target, View source) {
		target.name = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.name, "field 'name'", TextView.class);
		target.phone = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.phone, "field 'phone'", TextView.class);
		target.avatar = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.avatar, "field 'avatar'", CircleImageView.class);
		target.birthDate = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.birthDate, "field 'birthDate'", TextView.class);
		target.email = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.email, "field 'email'", FormEditText.class);
		target.firstName = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.firstName, "field 'firstName'", TextView.class);
		target.lastName = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.lastName, "field 'lastName'", TextView.class);
		// save and back are click targets only, with no matching fields on the target.
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.save, "method 'save'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.save();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	/**
	 * Does nothing; the listeners and fields remain in place.
	 */
	@Override
	public void unbind() {
	}
}
