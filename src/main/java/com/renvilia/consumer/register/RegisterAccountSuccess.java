/*
 * Screen shown after registration succeeds. Its enter button loads the consumer profile from the
 * server, stores it, and opens the Dashboard. If that load fails, or the user presses back, it
 * goes to LoginActivity instead. Each path finishes this activity, so it is never left on the back
 * stack.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.consumer.ConsumerProfileUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import app.consumer.LoadingDialog;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import config.AppConfig;

public class RegisterAccountSuccess extends Activity {

	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_account_success);
		// The activity reference is kept as the Context for the dialog, storage and intents.
		activity = this;
		ButterKnife.bind(this);
	}

	@OnClick public void enter() {
		loadProfile();
	}

	/**
	 * The profile is saved before the Dashboard starts, so the stored consumer is already there
	 * when the next screen reads it.
	 */
	private void onProfileLoaded(LoadingDialog progressDialog,
								 ConsumerProfileUseCase.Response response) {
		progressDialog.dismiss();
		new ConsumerProfileStorage(activity).saveConsumer(response.consumer);
		startActivity(new Intent(activity, Dashboard.class));
		finish();
	}

	private void onProfileError(LoadingDialog progressDialog, Exception error) {
		if (AppConfig.DEBUG) {
			error.printStackTrace();
		}
		progressDialog.dismiss();
		// A failed profile load reuses the back behaviour and sends the user to login. No error
		// message is shown.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(activity, LoginActivity.class));
		finish();
	}

	public final void loadProfile() {
		// A new dialog is created for each tap and handed to both callbacks, so whichever one runs
		// dismisses it.
		final LoadingDialog progressDialog = new LoadingDialog(activity);
		progressDialog.show();
		ConsumerProfileUseCase useCase =
				new ConsumerProfileUseCase(AppConfig.endpoints.consumerProfileEndpoint);
		// The profile request carries no data, only a VoidEntity.
		ConsumerProfileUseCase.Request request = new ConsumerProfileUseCase.Request(new VoidEntity());
		new UseCaseExecutor<ConsumerProfileUseCase.Response>(useCase,
				(response) -> onProfileLoaded(progressDialog,response),(error) -> onProfileError(progressDialog,error) ).execute(request);

	}
}
