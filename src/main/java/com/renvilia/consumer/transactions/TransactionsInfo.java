/*
 * Shows one transaction handed in through the fragment arguments and lets the user ask for a
 * refund of a purchase and then follow its status. onCreateView reads the transaction and fills in
 * the date, the id and the description. It also builds an amount line that depends on the
 * transaction type, using fields taken from the '#'-separated description. The refund button sends
 * a refund request, and its response draws a QR image, starts polling the refund status and arms a
 * timeout. Polling goes on through delayed handler posts until a final status or an error comes
 * back, or until stopCron is set by onPause, goBack or the timeout.
 */
package com.renvilia.consumer.transactions;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.TransactionCodeRefund;
import com.selvatro.reset.useCase.refunds.ConsumerRefundInfoStatusUseCase;
import com.selvatro.reset.useCase.refunds.ConsumerRefundTransactionsUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.text.ParseException;

import app.consumer.LoadingDialog;
import app.consumer.AppHelper;

import config.AppConfig;

import base.BaseFragment;
import base.ArgumentsAware;

import app.qr.QrCodeEncoder;

import app.dialogs.ModalDialogs;

public class TransactionsInfo extends BaseFragment implements ArgumentsAware {
    /**
     * The hosting activity, cast in onCreate; every navigation call and dialog in this fragment
     * goes through it.
     */
    public Dashboard dashboard;
    public Transaction transaction;
    /**
     * Shared stop flag for the polling chain: onPause, goBack and the timeout set it to true,
     * while onResume, onNewArguments and the final status or error paths set it to false.
     * checkRefundStatus reads it and clears it.
     */
    public Boolean stopCron = false;
    /**
     * Set to true only when polling ends with a final status or an error; armStatusCheck reads it
     * so the timeout does not stop a chain that has already ended.
     */
    public Boolean finished = false;
    /**
     * Shown while a refund request is in flight; dismissed on its response or its error.
     */
    public LoadingDialog progressDialog;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.transactionId)
    public TextView transactionId;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.qrIdentification)
    public ImageView qrIdentification;
    @BindView(R.id.refundButton)
    public Button refundButton;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindString(R.string.success)
    public String success;
    @BindString(R.string.error)
    public String error;
    @BindString(R.string.failed)
    public String fail;

    /**
     * Taken from the "home" argument; goBack uses it to choose between Home and TransactionsList.
     */
    public Boolean fromHome = false;

    /**
     * Ends the polling chain on a status-call failure: finished stops the pending timeout from
     * acting, and stopCron is cleared so a later check is not skipped.
     */
    private void onRefundStatusError(Exception exception) {

        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }
        finished = true;
        stopCron = false;
        ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, dashboard);
        exceptionActionHandler.performAction();

    }

    /**
     * The progress dialog is only dismissed while the fragment is attached, which matches the
     * isAdded guard used when it is shown in requestRefund.
     */
    private void onRefundError(Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }

        if (isAdded()) progressDialog.dismiss();

        ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, dashboard);
        exceptionActionHandler.performAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be a Dashboard, or this cast throws ClassCastException; the loading
        // dialog is built on it here.
        this.dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transactions_info, container, false);
        ButterKnife.bind(this, view);
        // Both values come from the arguments bundle, so getArguments() must not be null. A
        // missing "home" key reads as false.
        transaction = (Transaction) getArguments().getSerializable("transaction");
        fromHome = getArguments().getBoolean("home");

        // With no transaction there is nothing to show, so the fragment navigates away and returns
        // the view without filling it.
        if (transaction == null) {
            goBack();
            return view;
        }


        // Reformats the creation timestamp for the title; if it does not match the expected input
        // pattern, the raw string is shown instead.
        try {
            title.setText(AppHelper.convertDate(transaction.created, "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy"));
        } catch (ParseException e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            title.setText(transaction.created);
        }


        transactionId.setText(String.format("%s: %s", getString(R.string.transaction_id), transaction.transaction_id));

        // The refund button is hidden by default; only the PURCHASE case makes it visible again.
        refundButton.setVisibility(View.GONE);

        String description = transaction.description;

        // A null description becomes "", so every split and contains call below works on a
        // non-null string.
        if (description == null) {
            description = "";
        }

        // The description view is hidden for an empty string and for the literal text "null".
        if (description != null && (description.equals("") || description.equals("null"))) {
            this.description.setVisibility(View.GONE);
        }

        this.description.setText(description.trim());

        // The description carries '#'-separated fields: site, person and message
        String site = null;

        // String.split drops trailing empty pieces, so "A#B#" gives two pieces, not three. For
        // "Transferencia#ShopA#Ana#Gracias" the pieces give site "ShopA" and person "Ana", and the
        // next block takes "Gracias" as the message.
        if (description.split("#").length >= 2) {
            site = description.split("#")[1];
        }

        String person = null;
        if (description.split("#").length >= 3) {
            person = description.split("#")[2];
        }

        String messageTransfer = null;
        if (description.split("#").length >= 4) {
            messageTransfer = description.split("#")[3];
        } else {
            // With fewer than four pieces the message is "" when a site was found, as in
            // "Pago#ShopA". Otherwise, as with a description that has no '#', the message is the
            // whole description.
            if (site != null && description.contains(site)) {
                messageTransfer = "";
            } else {
                messageTransfer = description;
            }
        }


        // The type must not be null, because a switch on a null String throws
        // NullPointerException. Types not listed here fall to the default, which shows only the
        // formatted amount.
        switch (transaction.type) {
            case "PURCHASE":
                String sitePos = null;
                // Splits on every "en" and keeps only the piece between the first and second
                // match. For "Compra en Tienda" this gives " Tienda"; with no "en" there is a
                // single piece and sitePos stays null.
                if (description.split("en").length >= 2) {
                    sitePos = description.split("en")[1];
                }
                String text = String.format("%s %s %s%s\n%s %s", getString(R.string.paid), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount), getString(R.string.at), sitePos);
                // Without a site the second line ("at ...") is left out, so the text never ends in
                // "null".
                if (sitePos == null) {
                    text = String.format("%s %s %s%s", getString(R.string.paid), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount));
                }
                amount.setText(text);
                // Purchases are the only type that shows the refund button.
                refundButton.setVisibility(View.VISIBLE);
                break;
            case "DEBIT_NOTE":
                amount.setText(String.format("%s %s %s%s", getString(R.string.note_debit), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "CASH_RECHARGE":
                amount.setText(String.format("%s %s", getString(R.string.you_topup), AppHelper.formatMoney(transaction.amount.amount)));

                break;
            case "DEBIT_TRANSFER_TO_FIHOGAR_ACCOUNT":

                amount.setText(String.format("%s %s %s%s", getString(R.string.transfer_fihogar), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "RECHARGE_COMMISSION":
                amount.setText(String.format("%s %s %s%s", getString(R.string.recharge_commission), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "TRANSFER_COMMISSION":
                amount.setText(String.format("%s %s%s", getString(R.string.transfer_commission), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "CASH_WITHDRAWAL":
                amount.setText(String.format("%s %s", getString(R.string.you_withdrawal), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "TRANSFER_WITHDRAWAL":
                amount.setText(String.format("%s%s %s", getString(R.string.you_withdrawal), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.to_bank)));
                break;

            case "WALLET_TRANSFER":
                amount.setText(String.format("%s %s", getString(R.string.wallet_transfer_to), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "TAX_COMMISSION":
                amount.setText(String.format("%s %s%s", getString(R.string.tax_commision), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "REMITTANCE_RECHARGE":
                amount.setText(String.format("%s %s %s%s", getString(R.string.remittance_recharge), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "CREDIT_CARD_RECHARGE":
                amount.setText(String.format("%s%s %s", getString(R.string.you_topup), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.with_credit_card)));
                break;
            case "CARD_PAYMENT":
                amount.setText(String.format("%s %s %s %s%s", getString(R.string.card_payment), transaction.description, getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "RECEIVED_TRANSFER":
                // The sender line uses beforeSeparator on the whole description instead of the
                // person field, and it is added only when the description had at least three '#'
                // pieces.
                if (person == null) {
                    amount.setText(String.format("%s %s", getString(R.string.you_received_extra), AppHelper.formatMoney(transaction.amount.amount)));
                } else {
                    amount.setText(String.format("%s %s\n%s %s", getString(R.string.you_received_extra), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.de), AppHelper.beforeSeparator(description)));
                }
                break;
            case "SEND_TRANSFER":
                // For descriptions that start with "Transferencia", the amount is only set when no
                // site was parsed, and the description view shows each '#' field on its own line.
                // If neither this branch nor the "ZZ" branch matches, this type leaves the amount
                // text as the layout gave it.
                if (description.startsWith("Transferencia")) {
                    if (site == null) {
                        amount.setText(String.format("%s %s", getString(R.string.you_transfer), AppHelper.formatMoney(transaction.amount.amount)));
                    }
                    this.description.setText(description.replace("#", "\n"));
                    break;
                } else if (description.contains("ZZ")) {
                    amount.setText(String.format("%s %s\n%s %s", getString(R.string.you_transfer), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.at), AppHelper.beforeSeparator(description)));
                    this.description.setText(AppHelper.afterSeparator(description));
                    break;
                }
                break;
            case "SEND_P2P_TRANSFER":
                if (description.startsWith("Transferencia")) {
                    if (site == null) {
                        amount.setText(String.format("%s %s", getString(R.string.you_send), AppHelper.formatMoney(transaction.amount.amount)));
                    }
                    this.description.setText(description.replace("#", "\n"));
                    break;
                } else if (description.contains("ZZ")) {
                    amount.setText(String.format("%s %s\n%s %s", getString(R.string.you_transfer), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.at), AppHelper.beforeSeparator(description)));
                    this.description.setText(AppHelper.afterSeparator(description));
                    break;
                }
                // Reached only when neither branch above matched. This adds the site line when the
                // description had at least two '#' pieces and shows the parsed message as the
                // description.
                if (site == null) {
                    amount.setText(String.format("%s %s", getString(R.string.you_send), AppHelper.formatMoney(transaction.amount.amount)));
                } else {
                    amount.setText(String.format("%s %s\n%s %s", getString(R.string.you_send), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.at), site));
                }
                this.description.setText(messageTransfer);
                break;
            case "RECEIVED_P2P_TRANSFER":
                if (person == null) {
                    amount.setText(String.format("%s %s", getString(R.string.you_received), AppHelper.formatMoney(transaction.amount.amount)));
                } else {
                    amount.setText(String.format("%s %s\n%s %s", getString(R.string.you_received), AppHelper.formatMoney(transaction.amount.amount), getString(R.string.de), person));
                }

                this.description.setText(messageTransfer);
                break;
            case "REVERSE_PAYMENT":
                amount.setText(String.format("%s %s %s%s", getString(R.string.reverse_payment), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "EXTERNAL_PURCHASE":
                amount.setText(String.format("%s %s %s%s", getString(R.string.external_purchase), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "EXTERNAL_CASH_WITHDRAWAL":
                amount.setText(String.format("%s %s %s%s", getString(R.string.external_cash_withdrawal), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                this.description.setText(description.trim());
                break;
            case "EXTERNAL_CASH_WITHDRAWAL_COMMISSION":
                amount.setText(String.format("%s %s%s", getString(R.string.external_cash_withdrawal_commission), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "BILLER_PAYMENT":
                amount.setText(String.format("%s %s%s", getString(R.string.bill_payment), "$", AppHelper.formatMoney(transaction.amount.amount)));
                this.description.setText(String.format("%s: %s", getString(R.string.biller), description.trim()));
                break;
            case "DEBIT_REMITTANCES":
                amount.setText(String.format("%s %s %s%s", getString(R.string.debit_remittances), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "QR_PAYMENT":
                // Removes the literal prefix to leave the site name; the leading space that
                // remains goes into the formatted line as it is.
                String siteName = description.replace("Compra realizada en", "");
                amount.setText(String.format("%s %s %s %s%s", getString(R.string.qr_payment), siteName, getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "EXTERNAL_RECHARGE":
                amount.setText(String.format("%s %s", getString(R.string.mpesa), AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "EXTERNAL_WITHDRAWAL":
                amount.setText(String.format("%s %s", getString(R.string.external_withdrawal), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "AMENDMENT":
                amount.setText(String.format("%s %s", getString(R.string.amendment), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "COMMISSION":
                amount.setText(String.format("%s %s", getString(R.string.amendment), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "CREDIT_NOTE":
                amount.setText(String.format("%s %s %s%s", getString(R.string.note_credit), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "BONUS":
                amount.setText(String.format("%s %s", getString(R.string.you_topup), AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "REVERSE_REMITTANCE":
                amount.setText(String.format("%s %s %s%s", getString(R.string.reverse_remittance), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "ATM_WITHDRAWAL":
                amount.setText(String.format("%s %s %s%s", getString(R.string.withdrawal_atm), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;

            case "CREDIT_PAYMENT_RESET":
                amount.setText(String.format("%s %s %s%s", getString(R.string.credit_payment_reset), getString(R.string.de), "$", AppHelper.formatMoney(transaction.amount.amount)));
                break;
            case "PURCHASE_REFUND":
                String purchaseRefundSitePos = null;
                // Uses the same "en" split as PURCHASE; when no site is found, the next check
                // replaces the text with the plain refund string.
                if (description.split("en").length >= 2) {
                    purchaseRefundSitePos = description.split("en")[1];
                }
                amount.setText(String.format("%s %s", getString(R.string.purchase_refund), purchaseRefundSitePos));
                if (purchaseRefundSitePos == null) {
                    amount.setText(getString(R.string.purchase_refund_2));
                }
                break;
            default:
                amount.setText(String.format("%s%s", "$", AppHelper.formatMoney(transaction.amount.amount)));
        }


        return view;
    }

    /**
     * Setting stopCron before leaving makes any pending delayed status check return without a
     * request.
     */
    @Override
    public void goBack() {
        stopCron = true;
        if(fromHome){
            dashboard.showFragment(Home.class);
        }else {
            dashboard.showFragment(TransactionsList.class);
        }

    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    /**
     * Pausing halts polling: the next scheduled checkRefundStatus sees the flag and stops the
     * chain.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppHelper.logDebug("stopCron on pause= " + stopCron);
        stopCron = true;
    }

    /**
     * Clears the flag on resume, but it does not restart a chain that was already stopped; a new
     * check only starts after another refund response.
     */
    @Override
    public void onResume() {
        super.onResume();
        stopCron = false;
    }

    /**
     * Reusing this instance with new arguments clears the stop flag so that a later refund can
     * poll.
     */
    @Override
    public void onNewArguments(Bundle savedState) {
        AppHelper.logDebug("stopCron on reinstance= " + stopCron);
        stopCron = false;
    }

    public final void checkRefundStatus(final String refCode) {

        // A true stop flag ends this polling chain without a request and is reset to false, so the
        // next call (for example, after another refund) starts polling again. onPause,
        // goBack and the timeout set it.
        if (stopCron) {
            stopCron = false;
            return;
        }

        // Each check builds a fresh use case and executor; the refund code is carried into the
        // response callback so that a retry can reuse it.
        ConsumerRefundInfoStatusUseCase consumerRefundInfoStatusUseCase =
                new ConsumerRefundInfoStatusUseCase(AppConfig.endpoints.consumerRefundInfoStatusEndpoint);

        ConsumerRefundInfoStatusUseCase.Request request = new ConsumerRefundInfoStatusUseCase.Request(
                new RefundCodeReference(refCode)
        );

        UseCaseExecutor<ConsumerRefundInfoStatusUseCase.Response> transactionsExec = new UseCaseExecutor<>(
                consumerRefundInfoStatusUseCase,
                response -> onRefundStatusResponse(refCode, response),
                exception -> onRefundStatusError(exception)
        );

        transactionsExec.execute(request);

    }

    private void retryCheckRefundStatus(String refundCode) {checkRefundStatus(refundCode);}

    /**
     * Chooses between a success dialog, a failure dialog and a delayed retry based on the status
     * string.
     */
    private void onRefundStatusResponse(String refCode,
                                        ConsumerRefundInfoStatusUseCase.Response response) {
        switch (response.consumerRefundInfo.status) {
            // Final success: the dialog shows the merchant name, the amount and the avatar. Its
            // callback returns to Home while the fragment is attached, and otherwise reloads the
            // balance.
            case "Finalished":
                finished = true;
                stopCron = false;

                if (isAdded()) {
                    ModalDialogs.showTransactionSuccessSimple(dashboard,
                            success,
                            response.consumerRefundInfo.basicMerchant.name,
                            response.consumerRefundInfo.amount,
                            response.consumerRefundInfo.basicMerchant.avatar,
                            this::goHomeAfterSuccess);

                } else {
                    ModalDialogs.showTransactionSuccessSimple(dashboard,
                            success,
                            response.consumerRefundInfo.basicMerchant.name,
                            response.consumerRefundInfo.amount,
                            response.consumerRefundInfo.basicMerchant.avatar,
                            this::showPaymentCompleted);
                }
                break;


            // Final cancel: the error text joins the "failed" string with the title, which is the
            // formatted date. Its callback goes Home while attached, and otherwise does nothing.
            case "Cancelled":
                finished = true;
                stopCron = false;

                if (isAdded()) {
                    ModalDialogs.showError(dashboard,
                            fail + " " + title.getText(),
                            AppHelper.formatMoney(response.consumerRefundInfo.amount),
                            this::goHomeAfterFailure
                    );
                } else {
                    ModalDialogs.showError(dashboard,
                            fail + " " + title.getText(),
                            AppHelper.formatMoney(response.consumerRefundInfo.amount),
                            TransactionsInfo::doNothing
                    );
                }
                break;


            // Any other status, including one not known here, schedules another check after the
            // poll interval on a Handler bound to the calling thread's Looper; stopCron can still
            // end the chain at that next check.
            default:
                new Handler().postDelayed(() -> retryCheckRefundStatus(refCode),
                        AppConfig.REFUND_STATUS_POLL_INTERVAL);
        }
    }

    /**
     * Runs after a success dialog when the fragment is no longer attached; the balance reload goes
     * through the activity with no extra arguments.
     */
    private void showPaymentCompleted() {
        AppHelper.loadBalance(dashboard, null, null, null, null);
    }

    /**
     * A no-op callback for the failure dialog when the fragment is detached.
     */
    public static void doNothing() {
        //Do nothing
    }

    private void goHomeAfterSuccess() {
        dashboard.showFragment(Home.class);
    }

    private void goHomeAfterFailure() {
        dashboard.showFragment(Home.class);
    }

    /**
     * Sends the refund request keyed by the transaction id; the response goes to onRefundResponse
     * and failures go to onRefundError.
     */
    public final void requestRefund(Transaction transaction) {
        if (isAdded()) progressDialog.show();

        ConsumerRefundTransactionsUseCase consumerRefundTransactionsUseCase =
                new ConsumerRefundTransactionsUseCase(AppConfig.endpoints.consumerRefundTransactionsEndpoint);

        ConsumerRefundTransactionsUseCase.Request request = new ConsumerRefundTransactionsUseCase.Request(
                new TransactionCodeRefund(transaction.transaction_id)
        );

        UseCaseExecutor<ConsumerRefundTransactionsUseCase.Response> transactionsExec = new UseCaseExecutor<>(
                consumerRefundTransactionsUseCase,
                response -> onRefundResponse(transaction, response),
                exception -> onRefundError(exception)
        );

        transactionsExec.execute(request);
    }

    /**
     * Swaps the refund button for the QR image before drawing it, so the button cannot be pressed
     * again once a refund code exists.
     */
    private void onRefundResponse(Transaction transaction, ConsumerRefundTransactionsUseCase.Response response) {
        refundButton.setVisibility(View.GONE);
        qrIdentification.setVisibility(View.VISIBLE);
        if (isAdded()) progressDialog.dismiss();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        dashboard.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The QR code is drawn as a square whose side equals the display width in pixels.
        int width = displayMetrics.widthPixels;
        int smallerDimension = width;

        // The QR payload is the transaction id and the refund code joined by '#'; for example,
        // "T1" and "R9" give "T1#R9".
        String qrData = transaction.transaction_id + "#" + response.refundCodeReference.refundCodeReferende;
        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(qrData, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(),
                smallerDimension, smallerDimension);

        // If encoding fails, the image is left empty, but polling still starts below.
        try {
            Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();

            qrIdentification.setImageBitmap(bitmap);

        } catch (WriterException e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        // Starts the polling chain with the refund code and then arms the timeout, so the timeout
        // is measured from this response.
        checkRefundStatus(response.refundCodeReference.refundCodeReferende);
        scheduleStopCronReset();

    }

    /**
     * After REFUND_STATUS_TIMEOUT, armStatusCheck sets stopCron unless the chain has already
     * finished; the next pending check then stops.
     */
    public final void scheduleStopCronReset() {
        new Handler().postDelayed(this::armStatusCheck, AppConfig.REFUND_STATUS_TIMEOUT);
    }

    // Stops the status polling unless the refund has already finished
    private void armStatusCheck() {
        if (!finished) {
            stopCron = true;
        }
    }

    /**
     * The button is only visible for PURCHASE transactions, and it sends a refund request for the
     * transaction shown.
     */
    @OnClick(R.id.refundButton)
    public void refundButton() {
        requestRefund(transaction);
    }
}
