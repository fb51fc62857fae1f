package com.renvilia.consumer.profile;

import android.view.View;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Sets only click handlers, with no fields. The email, web, chat and back ids must all exist in
 * the source view.
 */
public class ProfileContact_ViewBinding implements Unbinder {

	public ProfileContact_ViewBinding(final ProfileContact target, View source) {
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.email, "method 'email'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.email();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.web, "method 'web'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.web();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.chat, "method 'chat'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.chat();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.back, "method 'back'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}
}
