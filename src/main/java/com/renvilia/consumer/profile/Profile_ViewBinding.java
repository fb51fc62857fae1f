/*
 * Connects a Profile instance to its layout. It stores eight views on the target: name,
 * accountNumber, externalBankAccountIban, remittance, kyc, kycLine, version and avatar. It
 * attaches fifteen debounced click listeners, each forwarding a tap to the target method of the
 * same name. Four views, accountNumber, externalBankAccountIban, remittance and kyc, are both
 * fields and click targets. Each of those is fetched once into the shared local, cast and stored,
 * then given its listener. Every id is required, so a layout missing any of them makes Utils throw
 * during construction.
 */
package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Profile_ViewBinding implements Unbinder {

	public Profile_ViewBinding(final Profile target, View source) {
		target.name = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.name, "field 'name'", TextView.class);
		// Reused for each view that is both a field and a click target. Each listener is attached
		// before the next assignment, so it goes to the intended view.
		View view;
		// The description string names both the field and the method, so a failure message points
		// at both.
		view = Utils.findRequiredView(source, com.renvilia.consumer.R.id.accountNumber, "field 'accountNumber' and method 'accountNumber'");
		// castView checks the found view against TextView and throws if the types differ.
		target.accountNumber = Utils.castView(view, com.renvilia.consumer.R.id.accountNumber, "field 'accountNumber'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				// The listener calls through the final target captured by the constructor, not
				// through the reused local.
				target.accountNumber();
			}
		});
		view = Utils.findRequiredView(source, com.renvilia.consumer.R.id.externalBankAccountIban, "field 'externalBankAccountIban' and method 'externalBankAccountIban'");
		target.externalBankAccountIban = Utils.castView(view, com.renvilia.consumer.R.id.externalBankAccountIban, "field 'externalBankAccountIban'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.externalBankAccountIban();
			}
		});
		view = Utils.findRequiredView(source, com.renvilia.consumer.R.id.remittance, "field 'remittance' and method 'remittance'");
		target.remittance = Utils.castView(view, com.renvilia.consumer.R.id.remittance, "field 'remittance'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.remittance();
			}
		});
		view = Utils.findRequiredView(source, com.renvilia.consumer.R.id.kyc, "field 'kyc' and method 'kyc'");
		target.kyc = Utils.castView(view, com.renvilia.consumer.R.id.kyc, "field 'kyc'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.kyc();
			}
		});
		// kycLine, version and avatar are bound as fields only and get no click handlers here.
		target.kycLine = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.kycLine, "field 'kycLine'", ImageView.class);
		target.version = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.version, "field 'version'", TextView.class);
		target.avatar = Utils.findRequiredViewAsType(source, com.renvilia.consumer.R.id.avatar, "field 'avatar'", CircleImageView.class);
		// From here on, eleven views get listeners only; they have no fields on the target.
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.creditCards, "method 'creditCards'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.creditCards();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.addBeneficiary, "method 'addBeneficiary'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.addBeneficiary();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.loyalties, "method 'loyalties'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.loyalties();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.logout, "method 'logout'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.logout();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.support, "method 'support'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.support();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.contact, "method 'contact'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.contact();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.showName, "method 'showName'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.showName();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.showAddress, "method 'showAddress'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.showAddress();
			}
		});
		// back forwards to the target's back method, like the back buttons of the other profile
		// screens.
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		// changeQuestions and changePin are the last two listeners.
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.changeQuestions, "method 'changeQuestions'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.changeQuestions();
			}
		});
		Utils.findRequiredView(source, com.renvilia.consumer.R.id.changePin, "method 'changePin'").setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.changePin();
			}
		});
	}

	/**
	 * Does nothing, so all eight fields and fifteen listeners remain in place after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
