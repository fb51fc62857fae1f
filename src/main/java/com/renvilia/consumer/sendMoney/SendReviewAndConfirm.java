/*
 * Shows a review screen for a money transfer and submits it. onCreateView reads the amount text,
 * optional recipient id, optional description and contact from the fragment arguments and fills
 * the bound views. send logs an analytics event and calls sendMoney, which builds a TransferSend
 * and runs ConsumerSendMoneyUseCase through UseCaseExecutor. The executor reports to
 * onSendSuccess, which shows a success dialog leading to Home, or to onSendError, which offers to
 * share an invite for an unknown recipient and otherwise passes the exception to
 * ExceptionActionHandler. onCreate must run first, since it sets the dashboard, loading dialog and
 * profile storage that every later step uses.
 */
package com.renvilia.consumer.sendMoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoStorage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.TransferSend;
import com.selvatro.reset.exceptions.UnExistingUserException;
import com.selvatro.reset.useCase.transfers.ConsumerSendMoneyUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import de.hdodenhof.circleimageview.CircleImageView;

import config.AppConfig;

import contacts.ContactDetails;

import keypad.AmountKeypad;

public class SendReviewAndConfirm extends Fragment {

    @BindView(R.id.name) public TextView name;
    @BindView(R.id.concept) public TextView concept;
    @BindView(R.id.number) public TextView number;
    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.avatar) public CircleImageView avatar;

    public ConsumerProfileStorage userSession;
    /**
     * When non-null, the transfer is addressed to this id and the contact phone is not sent.
     */
    public String recipientId;
    public ContactDetails contact;
    public String description;
    public LoadingDialog progressDialog;
    public Dashboard dashboard;
    /**
     * Amount kept as the text passed in the arguments; it is parsed with AppHelper.parseAmount
     * both for the request and for the success dialog.
     */
    public String totalAmount;

    @OnClick
    public void cancel() {
        dashboard.showFragment(Home.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the hosting activity is a Dashboard and throws ClassCastException
        // otherwise.
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.send_money_confirm, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // These keys must match the ones SendSetDescription writes. The contact must be present,
        // because its image, name and phone are read unconditionally below.
        totalAmount = args.getString("TotalAmount");
        recipientId = args.getString("userId");
        description = args.getString("description");
        contact = (ContactDetails) args.getSerializable("contact");

        AmountKeypad.setAmount(amount, totalAmount);
        // A missing description keeps whatever text the layout gives the concept view.
        if (description != null) concept.setText(description);
        AppHelper.loadImage(dashboard, contact.imageUrl, avatar, R.mipmap.avatar);
        name.setText(contact.name);
        number.setText(contact.phone);
        return view;
    }

    @OnClick
    public void send() {
        AppHelper.logEvent(dashboard, AppConfig.sendEvent);
        sendMoney();
    }

    public final void sendMoney() {
        // The dialog is shown only while the fragment is attached, and each callback dismisses it
        // under the same check.
        if (isAdded()) progressDialog.show();
        // Transfer concept: #recipient#sender full name#description
        String concept = contact.name != null ? contact.name : contact.phone;
        // The concept has the form "#recipient#first last#description". With a contact name N,
        // consumer name F, surname S and no description it becomes "#N#F S#". When the contact has
        // no name, its phone is used instead.
        concept = "#" + concept + "#" + userSession.getConsumer().name + " " + userSession.getConsumer().surname + "#" + (description != null ? description : "");

        // Numbers with these local area codes get the +1 country prefix
        String phone = contact.phone;
        // A local number such as one beginning with 829 followed by seven digits gets "+1" in
        // front. Numbers already starting with "+", or with any other prefix, are sent as they
        // are.
        if (!phone.startsWith("+") && (phone.startsWith("809") || phone.startsWith("829") || phone.startsWith("849"))) {
            phone = "+1" + phone;
        }

        TransferSend transferSend = new TransferSend(phone, new Amount(AppHelper.parseAmount(totalAmount)), null, concept);
        // A known recipient id takes precedence: the request is rebuilt with a null phone and the
        // id.
        if (recipientId != null) {
            transferSend = new TransferSend(null, new Amount(AppHelper.parseAmount(totalAmount)), recipientId, concept);
        }

        ConsumerSendMoneyUseCase useCase = new ConsumerSendMoneyUseCase(AppConfig.endpoints.consumerSendMoneyEndpoint);
        ConsumerSendMoneyUseCase.Request request = new ConsumerSendMoneyUseCase.Request(transferSend);
        // The use case runs through UseCaseExecutor, which delivers the result to exactly one of
        // the two callbacks below.
        new UseCaseExecutor<>(
                useCase,
                this::onSendSuccess,
                this::onSendError
        ).execute(request);
    }

    private void onSendSuccess(ConsumerSendMoneyUseCase.Response response) {
        String phoneNumber = contact.phone;
        if (isAdded()) progressDialog.dismiss();
        // The dialog shows the contact phone and the parsed amount with a "$" sign, and its
        // callback returns to Home.
        ModalDialogs.showTransactionSuccessWithAvatar(dashboard,
                dashboard.getString(R.string.sent), phoneNumber, AppHelper.parseAmount(this.totalAmount), "$", contact.imageUrl,
                this::goHome);
    }

    private void goHome() {
        dashboard.showFragment(Home.class);
    }

    private void onSendError(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();

        // If the fragment is already detached, no dialog or error action is shown.
        if (isAdded()) {
            progressDialog.dismiss();

            // The check looks two causes deep for UnExistingUserException. In that case the user
            // may invite the recipient instead of getting the generic error handling.
            if (e.getCause().getCause() instanceof UnExistingUserException) {
                ModalDialogs.showConfirm(dashboard,
                        getString(R.string.notice),
                        getString(R.string.un_existing_user_on_reset_message),
                        getString(R.string.invite),
                        getString(R.string.no),
                        this::shareInvite
                );
            } else {
                new ExceptionActionHandler(e, dashboard).performAction();
            }
        }
    }

    private void shareInvite() {
        LoyaltyInfoStorage loyaltyInfoStorage = new LoyaltyInfoStorage(dashboard);
        String textToSend = getString(R.string.invite_mail_message);
        // The "#1" placeholder in the invite text is replaced with the user's referral code, and
        // "#2" with the app's store page.
        textToSend = textToSend.replace("#1", loyaltyInfoStorage.getLoyaltyInfo().userReferredCode);
        textToSend = textToSend.replace("#2", "https://play.google.com/store/apps/details?id=com.renvilia.consumer&hl=es");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Reset");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
        String shareTitle = getString(R.string.share);
        // The chooser lets the user pick which app shares the plain-text invite.
        startActivity(Intent.createChooser(shareIntent, shareTitle));
    }

}
