/*
 * Connects a ProfileContact instance to its layout. It binds no fields, only four debounced click
 * listeners that forward taps on email, web, chat and back to the matching methods. If any of
 * these ids is missing from the layout, Utils throws during construction. unbind does nothing.
 */
package com.renvilia.consumer.profile;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileContact_ViewBinding implements Unbinder {

	/**
	 * Listeners are attached in layout-id order; each is independent, so the order has no effect.
	 */
	public ProfileContact_ViewBinding(final ProfileContact target, View source) {
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.email, "method 'email'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.email();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.web, "method 'web'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.web();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.chat, "method 'chat'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.chat();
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
	 * Does nothing, so the listeners stay attached to the views.
	 */
	@Override
	public void unbind() {
	}
}
