package com.renvilia.consumer.profile;

import android.view.View;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Sets only click handlers, for politics, terms, fee list and back. Each id must exist in the
 * source view.
 */
public class ProfileSupport_ViewBinding implements Unbinder {

	public ProfileSupport_ViewBinding(final ProfileSupport target, View source) {
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.politics, "method 'politics'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.politics();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.terms, "method 'terms'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.terms();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.tarifario, "method 'tarifario'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.tarifario();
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
