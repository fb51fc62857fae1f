/*
 * Shows the consumer's stored profile and lets only the email be edited and saved. loadProfile
 * fills the views from ConsumerProfileStorage, or asks ConsumerActions to fetch the profile when
 * storage is empty. It runs on view creation, on new arguments and on leaving. save validates the
 * email, then submitProfile sends a Kyc holding the names and the email, with every other value
 * null, through EditConsumerInfoUseCase. Success refreshes the profile and shows a dialog leading
 * to Profile. Failure dismisses the progress dialog and hands the exception to
 * ExceptionActionHandler.
 */
package com.renvilia.consumer.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.endpoints.edit.EditConsumerInfoEndpoint;
import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.Kyc;
import com.selvatro.reset.useCase.edit.EditConsumerInfoUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import validation.FormValidator;

import config.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;

import base.ArgumentsAware;
import base.BaseFragment;

public class ProfileName extends BaseFragment implements ArgumentsAware {
	@BindView(R.id.firstName)
	public TextView firstName;
	@BindView(R.id.lastName)
	public TextView lastName;
	@BindView(R.id.name)
	public TextView            name;
	@BindView(R.id.phone)
	public TextView            phone;
	@BindView(R.id.avatar)
	public CircleImageView    avatar;
	@BindView(R.id.birthDate)
	public TextView           birthDate;
	@BindView(R.id.email)
	public FormEditText       email;
	public Dashboard              dashboard;
	public LoadingDialog          progressDialog;
	public ConsumerProfileStorage userSession;


	@OnClick(R.id.back)
	public void back() {
		goBack();
	}


	@Override
	public void goBack() {
		// Refills the views from storage before switching, so unsaved email edits are overwritten.
		loadProfile();
		dashboard.showFragment(Profile.class);
	}


	@Override
	public void onNewArguments(Bundle savedInstanceState) {
		loadProfile();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dashboard = (Dashboard) getActivity();
		progressDialog = new LoadingDialog(dashboard);
		userSession = new ConsumerProfileStorage(dashboard);
	}


	@OnClick(R.id.save)
	public void save() {
		// Nothing is sent unless the email field passes FormValidator.
		if ( !FormValidator.validate(new FormEditText[] {email})) return;
		submitProfile();
	}


	public final void submitProfile() {
		if (isAdded()) progressDialog.show();
		EditConsumerInfoEndpoint                  endpoint        = AppConfig.endpoints.editConsumerInfoEndpoint;
		EditConsumerInfoUseCase                   useCase         = new EditConsumerInfoUseCase(endpoint);
		// The names are read back from the disabled fields, so they carry the values loadProfile
		// wrote there.
		String                                    lastname        = lastName.getText().toString();
		String                                    firstname       = firstName.getText().toString();
		// All seven Address values are null.
		Address                                   emptyAddress    = new Address(null, null, null, null, null, null, null);
		EditConsumerInfoUseCase.Request           request;
		String                                    consumerEmail   = email.getText().toString();
		// Only the second, third, fourth and sixth of the fifteen arguments are set: lastname,
		// firstname, the empty address and the email.
		Kyc                                       consumerNuevoV2 = new Kyc(null, lastname, firstname, emptyAddress, null, consumerEmail, null, null, null, null, null, null, null, null, null);
		request = new EditConsumerInfoUseCase.Request(consumerNuevoV2);
		UseCaseExecutor.OnSuccessCallback<EditConsumerInfoUseCase.Response> onSuccessCallback = this::onProfileUpdated;
		UseCaseExecutor.OnErrorCallback onErrorCallback   = this::onProfileUpdateError;
		new UseCaseExecutor<>(useCase, onSuccessCallback, onErrorCallback).execute(request);
	}


	private void onProfileUpdated(EditConsumerInfoUseCase.Response result) {
		ConsumerActions.fetchConsumerProfile(dashboard, progressDialog, userSession);
		// dashboard.getString is used instead of the fragment's getString, which throws if the
		// fragment is no longer attached when the callback arrives.
		ModalDialogs.showInfoWithCallback(dashboard, dashboard.getString(R.string.success), dashboard.getString(R.string.edit_profile_success), this::goToProfile);
		// The progress dialog is dismissed only after the success dialog has been requested.
		if (isAdded()) progressDialog.dismiss();
	}


	private void goToProfile() {
		dashboard.showFragment(Profile.class);
	}


	private void onProfileUpdateError(Exception e) {
		if (AppConfig.DEBUG) e.printStackTrace();
		if (isAdded()) progressDialog.dismiss();
		new ExceptionActionHandler(e, dashboard).performAction();
	}


	public final void loadProfile() {
		// When storage is empty, only a fetch is started, and the views are not filled in this
		// call.
		if (userSession.isEmpty()) ConsumerActions.fetchConsumerProfile(dashboard, progressDialog, userSession);
		else {
			name.setText(userSession.getConsumer().name + " " + userSession.getConsumer().surname);
			firstName.setText(userSession.getConsumer().name);
			lastName.setText(userSession.getConsumer().surname);
			AppHelper.loadImage(dashboard, userSession.getConsumer().avatar, avatar, R.mipmap.profile_pic_before);
			phone.setText(userSession.getConsumer().phone);
			email.setText(userSession.getConsumer().email);
			try {
				// Reformats the stored date from yyyy-MM-dd to dd/MM/yyyy; for example,
				// "1990-04-25" becomes "25/04/1990".
				birthDate.setText(AppHelper.convertDate(userSession.getConsumer().birthDate, "yyyy-MM-dd", "dd/MM/yyyy"));
			} catch (ParseException e) {
				if (AppConfig.DEBUG) e.printStackTrace();
				// On a parse failure the birth date view keeps its previous text, and the raw
				// stored value is logged.
				AppHelper.logDebug("DATE FORMAT= " + userSession.getConsumer().birthDate);
			}
		}
		// Every field but the email, which save validates and sends, is disabled on both paths.
		name.setEnabled(false);
		firstName.setEnabled(false);
		lastName.setEnabled(false);
		phone.setEnabled(false);
		birthDate.setEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_name, container, false);
		ButterKnife.bind(this, view);
		// Must follow bind, since loadProfile writes to the bound views.
		loadProfile();
		return view;
	}
}
