/*
 * Lets the consumer replace their two security questions and answers. Both spinners are filled by
 * ConsumerActions when the view is created. next() validates the two answer fields, refuses two
 * picks of the same question, and hands a two-item list to submitQuestions, which runs
 * EditSecurityQuestionUseCase through a UseCaseExecutor. On success the stored profile is
 * refreshed and a success dialog leads back to Profile. On failure the progress dialog is
 * dismissed and the exception goes to ExceptionActionHandler. onCreate must run before any other
 * method, since it sets dashboard, progressDialog and userSession.
 */
package com.renvilia.consumer.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.useCase.edit.EditSecurityQuestionUseCase;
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

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileChangeQuestions extends BaseFragment {

	@BindView(R.id.firstQuestion)
	public FormEditText firstQuestion;
	@BindView(R.id.firstSpinner)
	public Spinner firstSpinner;
	@BindView(R.id.secondQuestion)
	public FormEditText                  secondQuestion;
	@BindView(R.id.secondSpinner)
	public Spinner secondSpinner;
	@BindView(R.id.next)
	public Button     next;
	@BindView(R.id.scroll)
	public ScrollView scroll;
	/**
	 * Host activity, cast in onCreate; all navigation, dialogs and keyboard handling go through
	 * it.
	 */
	public Dashboard              dashboard;
	public LoadingDialog          progressDialog;
	public ConsumerProfileStorage userSession;

	@OnClick(R.id.back)
	public void back() {
		goBack();
	}


	@Override
	public void goBack() {
		dashboard.showFragment(Profile.class);
	}


	@OnClick(R.id.next)
	public void next() {
		// Hides the keyboard before validation, so it is already gone when an error or info dialog
		// appears.
		AppHelper.hideKeyboardInFragment(dashboard, this);
		FormEditText[] texts = new FormEditText[] {firstQuestion, secondQuestion};
		// The casts hold only if the spinner adapters contain SecurityQuestions items, as loaded
		// in onCreateView.
		SecurityQuestions sQ1 = (SecurityQuestions) firstSpinner.getSelectedItem();
		SecurityQuestions sQ2 = (SecurityQuestions) secondSpinner.getSelectedItem();
		if (FormValidator.validate(texts)) {
			// Comparing string forms works whatever type id has. For example, ids 3 and 3 both
			// become "3", so the info dialog is shown and nothing is sent.
			if ( !String.valueOf(sQ1.id).equals(String.valueOf(sQ2.id))) {
				List<SecurityQuestions> questions = new ArrayList<>();
				// Each item pairs the chosen question's id and text with the answer typed under
				// it, first question first.
				questions.add(new SecurityQuestions(sQ1.id, sQ1.question, firstQuestion.getText().toString()));
				questions.add(new SecurityQuestions(sQ2.id, sQ2.question, secondQuestion.getText().toString()));
				submitQuestions(questions);
			} else {
				ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.security_questions_are_equals));
			}
		}
	}


	public final void submitQuestions(List<SecurityQuestions> questions) {
		// isAdded guards against showing or dismissing the dialog while the fragment is detached
		// from Dashboard.
		if (isAdded()) progressDialog.show();
		EditSecurityQuestionUseCase                 useCase         = new EditSecurityQuestionUseCase(AppConfig.endpoints.editSecurityQuestionEndpoint);
		EditSecurityQuestionUseCase.Request         request         = new EditSecurityQuestionUseCase.Request(questions);
		UseCaseExecutor.OnSuccessCallback<EditSecurityQuestionUseCase.Response> onSuccessCallback = this::onQuestionsEdited;
		UseCaseExecutor.OnErrorCallback onErrorCallback   = this::onQuestionsEditError;
		new UseCaseExecutor<>(useCase, onSuccessCallback, onErrorCallback).execute(request);
	}


	/**
	 * The progress dialog is passed to fetchConsumerProfile rather than dismissed here.
	 */
	private void onQuestionsEdited(EditSecurityQuestionUseCase.Response result) {
		ConsumerActions.fetchConsumerProfile(dashboard, progressDialog, userSession);
		// The dialog's callback is goBack, so closing it returns to Profile.
		if (isAdded()) ModalDialogs.showInfoWithCallback(dashboard, getString(R.string.success), getString(R.string.edit_security_questions_success), this::goBack);
	}


	private void onQuestionsEditError(Exception e) {
		// Stack traces are printed only in debug builds; the handler below runs in every build.
		if (AppConfig.DEBUG) e.printStackTrace();
		if (isAdded()) progressDialog.dismiss();
		new ExceptionActionHandler(e, dashboard).performAction();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must be a Dashboard, or this cast throws ClassCastException.
		this.dashboard = (Dashboard) getActivity();
		this.progressDialog = new LoadingDialog(dashboard);
		userSession = new ConsumerProfileStorage(dashboard);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.change_secret_questions, container, false);
		// The bound fields stay null until this call, so every line below that touches a view must
		// come after it.
		ButterKnife.bind(this, view);
		// The button label is set in code and replaces whatever text the layout gives it.
		next.setText(R.string.change_questions);
		ConsumerActions.loadSecretQuestionsAndNavigate(dashboard, progressDialog, firstSpinner, secondSpinner, false);
		secondQuestion.setOnFocusChangeListener((v, hasFocus) -> onSecondQuestionFocusChanged(v, hasFocus));
		// Show the soft keyboard when the screen opens
		InputMethodManager imm = (InputMethodManager) dashboard.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput toggles the keyboard, so it hides the keyboard if it is already showing.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		return view;
	}


	/**
	 * hasFocus is ignored. Resize mode is set on the activity window on every focus change, gain
	 * or loss, and stays set after this screen.
	 */
	private void onSecondQuestionFocusChanged(final View v, boolean hasFocus) {
		// Resize the window so the focused field stays visible above the keyboard
		dashboard.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}


	@Override
	public void onDestroyView() {
		// Clears both typed answers when the view is torn down.
		super.onDestroyView();
		firstQuestion.setText("");
		secondQuestion.setText("");
	}
}
