package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Connects Profile's views and handlers. Every id must exist in the source view with the stated
 * type, or the lookup fails and reports the quoted field or method.
 */
public class Profile_ViewBinding implements Unbinder {

	public Profile_ViewBinding(final Profile target, View source) {
		target.name = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.name, "field 'name'", TextView.class);
		// This variable is reused for each view that is both a field and a click target. Each one
		// is looked up once, cast into its field, then given its listener.
		View view;
		// The account number text is itself clickable and calls target.accountNumber().
		view = ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.accountNumber, "field 'accountNumber' and method 'accountNumber'");
		target.accountNumber = ViewFinder.castView(view, com.renvilia.consumer.R.ViewIds.accountNumber, "field 'accountNumber'", TextView.class);
		view.setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.accountNumber();
			}
		});
		// Same pattern: the IBAN text is stored as a field and also handles taps.
		view = ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.externalBankAccountIban, "field 'externalBankAccountIban' and method 'externalBankAccountIban'");
		target.externalBankAccountIban = ViewFinder.castView(view, com.renvilia.consumer.R.ViewIds.externalBankAccountIban, "field 'externalBankAccountIban'", TextView.class);
		view.setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.externalBankAccountIban();
			}
		});
		view = ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.remittance, "field 'remittance' and method 'remittance'");
		target.remittance = ViewFinder.castView(view, com.renvilia.consumer.R.ViewIds.remittance, "field 'remittance'", TextView.class);
		view.setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.remittance();
			}
		});
		// The kyc view is both a field and a click target, separate from the kycLine image below.
		view = ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.kyc, "field 'kyc' and method 'kyc'");
		target.kyc = ViewFinder.castView(view, com.renvilia.consumer.R.ViewIds.kyc, "field 'kyc'", TextView.class);
		view.setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.kyc();
			}
		});
		// kycLine, version and avatar are display-only and get no click handlers.
		target.kycLine = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.kycLine, "field 'kycLine'", ImageView.class);
		target.version = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.version, "field 'version'", TextView.class);
		target.avatar = ViewFinder.findRequiredViewAsType(source, com.renvilia.consumer.R.ViewIds.avatar, "field 'avatar'", CircleImageView.class);
		// From here on, the views are only click targets with no field. Each handler calls the
		// same-named method on the target.
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.creditCards, "method 'creditCards'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.creditCards();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.addBeneficiary, "method 'addBeneficiary'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.addBeneficiary();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.loyalties, "method 'loyalties'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.loyalties();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.logout, "method 'logout'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.logout();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.support, "method 'support'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.support();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.contact, "method 'contact'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.contact();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.showName, "method 'showName'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.showName();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.showAddress, "method 'showAddress'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.showAddress();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.back, "method 'back'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		// The changeQuestions and changePin handlers are set last. The order of registration does
		// not affect which method a tap calls.
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.changeQuestions, "method 'changeQuestions'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.changeQuestions();
			}
		});
		ViewFinder.findRequiredView(source, com.renvilia.consumer.R.ViewIds.changePin, "method 'changePin'").setOnClickListener(new ClickAction() {

			@Override
			public void doClick(View v) {
				target.changePin();
			}
		});
	}
}
