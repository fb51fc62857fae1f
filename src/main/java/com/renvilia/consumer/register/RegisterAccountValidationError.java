/*
 * Error screen in the registration flow. It shows the message passed in the intent and keeps the
 * RegisterBasic data it received. Retry and back both hand that data to
 * RegisterVideoIdentification. If no RegisterBasic arrived, an info dialog sends the user to
 * RegisterSetMobile instead.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.RegisterBasic;
import com.renvilia.consumer.R;
import com.renvilia.consumer.register.videoId.RegisterVideoIdentification;

import app.dialogs.ModalDialogs;

public class RegisterAccountValidationError extends Activity {

	public Activity activity;

	@BindView(R.id.message)
	public TextView message;

	/**
	 * This stays null when the intent has no extras or no "basicRegister" entry. That case
	 * triggers the dialog in onCreate.
	 */
	public RegisterBasic basicRegister = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_error);
		activity = this;
		ButterKnife.bind(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			basicRegister = (RegisterBasic)
					extras.getSerializable("basicRegister");
			// The "error" extra is optional. Without it, the message view keeps the text from the
			// layout.
			String msg = extras.getString("error");
			if (msg != null) {
				message.setText(msg);
			}
		}

		if( basicRegister == null ) {
			ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), () -> goToSetMobile());
		}

	}

	/**
	 * Retry is the same as pressing back.
	 */
	@OnClick public void retry() {
		onBackPressed();
	}

	@OnClick public void help() {
		// The help dialog is shown with an empty title.
		ModalDialogs.showInfo(activity, "", getString(R.string.help_message));
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(activity, RegisterVideoIdentification.class);
		// The same basicRegister object is passed on, even when it is null.
		i.putExtra("basicRegister", basicRegister);
		startActivity(i);
		finish();
	}

	private void goToSetMobile(){
		startActivity(new Intent(activity, RegisterSetMobile.class));
		// finish removes this screen, so back from RegisterSetMobile does not return here.
		finish();
	}
}
