/*
 * Connects a ProfileSupport instance to its layout with four debounced click listeners, for
 * politics, terms, tarifario and back. Each listener forwards the tap to the target method of the
 * same name. All four ids are required, so any missing id makes Utils throw while binding. unbind
 * does nothing.
 */
package com.renvilia.consumer.profile;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileSupport_ViewBinding implements Unbinder {

	/**
	 * Attachment order is irrelevant, since each listener acts on a different view.
	 */
	public ProfileSupport_ViewBinding(final ProfileSupport target, View source) {
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.politics, "method 'politics'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.politics();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.terms, "method 'terms'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.terms();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.tarifario, "method 'tarifario'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.tarifario();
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
	 * Does nothing, so the listeners stay attached.
	 */
	@Override
	public void unbind() {
	}
}
