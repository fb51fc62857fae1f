/*
 * Fragment that fetches the signed-in consumer's bank payees, shows one row per payee, and lets
 * the user start a withdrawal, edit a payee or delete one. onCreate stores the host Dashboard and
 * a shared LoadingDialog. Because onCreate runs before onCreateView, both are ready when
 * onCreateView binds the views and calls loadBeneficiaries. The load callback either shows the
 * empty-list text or builds the rows. Each row's listeners hold that row's payee. A confirmed
 * delete calls the delete use case and then reloads the whole list. All navigation goes through
 * the Dashboard's showFragment methods.
 */
package com.renvilia.consumer.profile.managementBeneficiaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.DeletePayee;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.bank.DeleteBankPayeesUseCase;
import com.selvatro.reset.useCase.bank.GetBankPayeesUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSetAmount;
import com.renvilia.consumer.profile.Profile;

import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import java.util.List;

import config.AppConfig;

import base.BaseFragment;

/**
 * Fields marked with BindView are filled by ListBeneficiaries_ViewBinding during ButterKnife.bind
 * in onCreateView.
 */
public class ListBeneficiaries extends BaseFragment {

    @BindView(R.id.beneficiaryList)
    public LinearLayout beneficiaryList;

    @BindView(R.id.emptyList)
    public TextView emptyList;

    public Dashboard dashboard;

    public LoadingDialog loadingDialog;

    @Override
    public void goBack() {
        // Back, whether from the button or from the base class, always returns to the Profile
        // fragment.
        dashboard.showFragment(Profile.class);
    }

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void addBeneficiary() {
        Bundle bundle = new Bundle();
        // AddBeneficiary receives "addFunds" set to false. The list screen never sets it to true.
        bundle.putBoolean("addFunds", false);
        dashboard.showFragmentWithArgs(AddBeneficiary.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_beneficaries, container, false);
        ButterKnife.bind(this, view);
        loadBeneficiaries();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the host activity to be a Dashboard. With any other host it throws
        // ClassCastException.
        dashboard = (Dashboard) getActivity();
        loadingDialog = new LoadingDialog(dashboard);
    }

    public final void renderBeneficiaries(List<Payees> payeesList) {
        // Clearing first lets a reload, such as the one after a delete, replace the rows instead
        // of adding to them.
        beneficiaryList.removeAllViews();
        for (Payees p : payeesList) {
            Payees payee = p;
            // The row is inflated with attachToRoot false so it gets the list's layout params but
            // is added only once, by addView below.
            View beneficiaryView = dashboard.getLayoutInflater().inflate(R.layout.item_beneficiary, beneficiaryList, false);

            LinearLayout itemPayee = (LinearLayout) beneficiaryView.findViewById(R.id.payee);
            TextView name = (TextView) beneficiaryView.findViewById(R.id.name);
            TextView bank = (TextView) beneficiaryView.findViewById(R.id.bank);
            TextView account = (TextView) beneficiaryView.findViewById(R.id.account);
            ImageView edit = (ImageView) beneficiaryView.findViewById(R.id.edit);
            ImageView delete = (ImageView) beneficiaryView.findViewById(R.id.delete);

            name.setText(payee.name);
            bank.setText(payee.institution_name);
            String accountNumber = payee.account_number;
            // A payee whose account number is the literal text "null" shows an empty account field
            // instead of that word.
            if (accountNumber.equals("null")) {
                accountNumber = "";
            }
            account.setText(accountNumber);

            // Each lambda captures the payee of its own loop pass, so a tap always acts on the row
            // that was tapped.
            itemPayee.setOnClickListener((view) -> openWithdrawal(payee, view));
            edit.setOnClickListener((view) -> openEditBeneficiary(payee, view));
            delete.setOnClickListener((view) -> confirmDelete(payee, view));

            beneficiaryList.addView(beneficiaryView);
        }
    }

    private void openWithdrawal(final Payees payees, View view) {

        Bundle bundle = new Bundle();
        // The whole payee is passed as a Serializable under "payees" for the withdrawal amount
        // screen.
        bundle.putSerializable("payees", payees);
        dashboard.showFragmentWithArgs(WithdrawalElectronicTransferSetAmount.class, bundle);
    }

    private void openEditBeneficiary(Payees payees, View view) {

        Bundle bundle = new Bundle();
        // EditBeneficiary receives the same payee object, but under the key "beneficiary".
        bundle.putSerializable("beneficiary", payees);
        dashboard.showFragmentWithArgs(EditBeneficiary.class, bundle);
    }

    private void confirmDelete(Payees payees, View view) {
        // Nothing is deleted until the user confirms. Only the confirm callback reaches
        // confirmedDelete.
        ModalDialogs.showSimpleConfirm(dashboard, dashboard.getString(R.string.delete_beneficiary),
                dashboard.getString(R.string.delete_beneficiary_message), () -> confirmedDelete(payees));
    }

    private void confirmedDelete(Payees payees) {
        deleteBankPayee(dashboard,payees);
    }

    public final void deleteBankPayee(Dashboard activity, Payees payees) {
        // This uses its own LoadingDialog, not the field one, so the reload that follows can show
        // and dismiss the shared dialog on its own.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        DeleteBankPayeesUseCase deleteBankPayeesUseCase =
                new DeleteBankPayeesUseCase(AppConfig.endpoints.deleteBankPayeeEndpoint);

        // The request pairs the stored consumer's userId with the payee's id.
        DeletePayee deletePayee = new DeletePayee(new ConsumerProfileStorage(activity).getConsumer().userId, payees.id);
        DeleteBankPayeesUseCase.Request request = new DeleteBankPayeesUseCase.Request(deletePayee);
        new UseCaseExecutor<DeleteBankPayeesUseCase.Response>(deleteBankPayeesUseCase,
                (response) -> {
                    // The delete dialog is dismissed before the reload so the two spinners do not
                    // overlap.
                    loadingDialog.dismiss();
                    onBeneficiaryDeleted(response);
                },
                (error) -> showDeleteError(loadingDialog, activity,error)).execute(request);
    }

    private void onBeneficiaryDeleted(DeleteBankPayeesUseCase.Response response) {
        // The response content is not used. A fresh fetch rebuilds the list from the server.
        loadBeneficiaries();
    }

    /**
     * This is static and takes the dialog and activity as arguments. It dismisses the spinner and
     * then lets ExceptionActionHandler decide how to report the failure.
     */
    public static void showDeleteError(LoadingDialog progressDialog, Dashboard context, Exception error) {
        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }

        progressDialog.dismiss();

        ExceptionActionHandler handler = new ExceptionActionHandler(error, context);
        handler.performAction();
    }


    public final void loadBeneficiaries() {
        // The shared dialog is shown only when isAdded() returns true, and both callbacks check isAdded()
        // again before dismissing it.
        if (isAdded()) {
            loadingDialog.show();
        }
        // The numeric userId is sent to the server as a string wrapped in UserId.
        final Integer userId = new ConsumerProfileStorage(dashboard).getConsumer().userId;
        GetBankPayeesUseCase useCase = new GetBankPayeesUseCase(AppConfig.endpoints.getBankPayeesEndpoint);
        GetBankPayeesUseCase.Request request = new GetBankPayeesUseCase.Request(new UserId(String.valueOf(userId)));
        // Success and failure both come back through onPayeesLoaded or onPayeesLoadError.
        new UseCaseExecutor<GetBankPayeesUseCase.Response>(useCase, (response) -> onPayeesLoaded(response), (error) -> onPayeesLoadError(error)).execute(request);
    }

    private void onPayeesLoadError(Exception error) {
        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }

        // When isAdded() is false the error is neither shown nor handled. It is only printed in debug
        // builds.
        if (isAdded()) {
            loadingDialog.dismiss();

            ExceptionActionHandler handler = new ExceptionActionHandler(error, dashboard);
            handler.performAction();
        }
    }

    private void onPayeesLoaded(GetBankPayeesUseCase.Response response) {
        // Only the dismiss is guarded by isAdded(). The view updates below run in either case.
        if (isAdded()) {
            loadingDialog.dismiss();
        }
        // Example: an empty list hides the row container and shows the emptyList text. Three
        // payees show the container and build three rows.
        if (response.payeesList.isEmpty()) {
            beneficiaryList.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        } else {
            beneficiaryList.setVisibility(View.VISIBLE);
            emptyList.setVisibility(View.GONE);
            renderBeneficiaries(response.payeesList);
        }
    }
}
