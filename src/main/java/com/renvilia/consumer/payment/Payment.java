/*
 * Looks up an order by the code passed in the arguments, shows its amount and merchant, and pays
 * it by a transfer against that order. onCreate caches the Dashboard, a LoadingDialog and
 * WalletBalanceStorage. onCreateView reads qrCode and fromWeb, then either shows an error modal
 * for a web launch without a code or starts findOrder. findOrder and transferOrder each run a use
 * case through UseCaseExecutor with success and error callbacks. onOrderFound stores orderInfo,
 * which pay and the success modal later need, and fromWeb decides where cancel goes and how
 * transfer errors are handled.
 */
package com.renvilia.consumer.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.OrderFinder;
import com.selvatro.reset.entities.OrderInfo;
import com.selvatro.reset.useCase.payments.FindOrderByIdUseCase;
import com.selvatro.reset.useCase.payments.TransferByOrderIdUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.utils.qrScanner.QrScanner;

import app.error.UseCaseExecutor;

import de.hdodenhof.circleimageview.CircleImageView;

import app.consumer.LoadingDialog;

import config.AppConfig;

import app.session.WalletBalanceStorage;

import app.dialogs.ModalDialogs;

import app.consumer.AppHelper;

import app.error.ExceptionActionHandler;

public class Payment extends Fragment {

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.nameCommerce) public TextView nameCommerce;
    @BindView(R.id.avatar) public CircleImageView avatar;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;
    public WalletBalanceStorage balanceProvider;

    /**
     * Stays null unless the arguments supply it; it is sent as the order identifier both to find
     * the order and to transfer it.
     */
    public String qrCode = null;
    /**
     * Only when this is true does a missing qrCode stop the lookup, cancel go to Home instead of
     * QrScanner, and transfer errors go through performActionForException.
     */
    public Boolean fromWeb = false;
    /**
     * Null until onOrderFound runs; pay refuses to continue while it is still null.
     */
    public OrderInfo orderInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.renvilia.consumer.R.layout.payment_info, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // getBoolean returns false for an absent key, and null arguments leave qrCode null and
        // fromWeb false.
        if (args != null) {
            qrCode = args.getString("qrCode");
            fromWeb = args.getBoolean("fromWeb");
        }

        // When fromWeb is false, a null qrCode still reaches findOrder and is wrapped in an
        // OrderFinder as it is.
        if (fromWeb && qrCode == null) {
            // The callback is cancel, which goes to Home here because fromWeb is true.
            ModalDialogs.showInfoWithCallback(dashboard, getString(R.string.error), getString(R.string.error_order_detail), this::cancel);
        } else {
            AppHelper.logDebug("QRCODE==== " + qrCode);
            findOrder();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = ((Dashboard) getActivity());
        progressDialog = new LoadingDialog(this.dashboard);
        balanceProvider = new WalletBalanceStorage(dashboard);
    }

    @OnClick()
    public void pay() {

        if (orderInfo == null) {
            ModalDialogs.showInfoWithCallback(
                    dashboard,
                    "",
                    getString(R.string.error_order_info),
                    this::cancel);
            return;
        }

        // Compared against the locally stored wallet total: with a balance of 50.0 and an order of
        // 80.0, the insufficient-funds modal appears and no transfer is sent.
        if (balanceProvider.getWalletTotalBalance() < orderInfo.amount) {
            ModalDialogs.showInfo(dashboard, "",
                    getString(R.string.error_insufficient_funds));
            return;
        }

        transferOrder();
    }

    public final void findOrder() {
        if (isAdded()) progressDialog.show();

        FindOrderByIdUseCase useCase = new FindOrderByIdUseCase(AppConfig.endpoints.findOrderByIdEndpoint);
        FindOrderByIdUseCase.Request request = new FindOrderByIdUseCase.Request(new OrderFinder(qrCode));

        // UseCaseExecutor passes the response to onOrderFound, or the failure to onOrderError.
        new UseCaseExecutor<>(useCase, response -> onOrderFound(response),
                exception -> onOrderError(exception)).execute(request);
    }

    private void onOrderFound(FindOrderByIdUseCase.Response response) {

        if (isAdded()) progressDialog.dismiss();

        // Stored before the views are filled, because pay and onTransferSuccess read it later.
        orderInfo = response.orderInfo;

        amount.setText(AppHelper.formatMoney(orderInfo.amount));
        AppHelper.loadImage(dashboard, orderInfo.basicMerchant.avatar, avatar, R.mipmap.profile_pic_before);
        avatar.setVisibility(View.VISIBLE);
        nameCommerce.setText(orderInfo.basicMerchant.name.toUpperCase());
    }

    private void onOrderError(final Exception exception) {

        if (AppConfig.DEBUG) exception.printStackTrace();

        // When the fragment is detached, the handler and cancel are skipped as well, so a late
        // failure does not navigate away from the screen now shown.
        if (isAdded()) {
            progressDialog.dismiss();

            ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, this.dashboard);
            // The handler receives the order code with the exception, and cancel then leaves,
            // since there is no order to pay.
            exceptionActionHandler.performActionForException(qrCode);
            cancel();
        }
    }

    public final void transferOrder() {

        if (isAdded()) progressDialog.show();

        TransferByOrderIdUseCase useCase = new TransferByOrderIdUseCase(AppConfig.endpoints.transferByOrderIdEndpoint);
        // The transfer is identified by qrCode again rather than by orderInfo, so the code must
        // stay the same between lookup and pay.
        TransferByOrderIdUseCase.Request request = new TransferByOrderIdUseCase.Request(new OrderFinder(qrCode));

        new UseCaseExecutor<>(useCase, response -> onTransferSuccess(response),
                exception -> onTransferError(exception)).execute(request);
    }

    private void onTransferSuccess(TransferByOrderIdUseCase.Response response) {

        if (isAdded()) progressDialog.dismiss();

        ModalDialogs.showTransactionSuccessSimple(
                this.dashboard,
                this.dashboard.getString(R.string.payment_success),
                orderInfo.basicMerchant.name,
                orderInfo.amount,
                orderInfo.basicMerchant.avatar,
                () -> goHome());
    }

    private void onTransferError(final Exception exception) {

        if (AppConfig.DEBUG) exception.printStackTrace();

        if (isAdded()) {
            progressDialog.dismiss();
        }

        // Both branches build the same handler; only the web case also passes the order code.
        if (fromWeb) {
            ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, this.dashboard);
            exceptionActionHandler.performActionForException(qrCode);
        } else {
            ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, this.dashboard);
            exceptionActionHandler.performAction();
        }
    }

    private void goHome() {
        dashboard.showFragment(Home.class);
    }

    @OnClick()
    public void cancel() {
        if (fromWeb) this.dashboard.showFragment(Home.class);
        else this.dashboard.showFragment(QrScanner.class);
    }
}
