/*
 * Lists the user's credit cards for a recharge and lets them add one. onCreateView starts
 * CreditCardGetListUseCase, whose success callback fills creditCardsList through
 * CreditCardListAdapter. Tapping an ACTIVE card opens RechargeWithCreditCardSetAmount with that
 * card. Add card asks for confirmation, runs AddCreditCardUseCase for the stored user and wallet,
 * and opens ProfileAddCreditCardWebView at the returned URL. Both requests share progressDialog,
 * which each shows before executing and each callback dismisses, and every failure goes to
 * ExceptionActionHandler.
 */
package com.renvilia.consumer.funds.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import com.selvatro.reset.entities.AddCreditCard;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.creditCards.AddCreditCardUseCase;
import com.selvatro.reset.useCase.creditCards.CreditCardGetListUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.creditCards.ProfileAddCreditCardWebView;

import config.AppConfig;

import base.BaseFragment;

import ui.adapters.CreditCardListAdapter;

public class RechargeWithCreditCardFromList extends BaseFragment {
    @BindView(R.id.creditCardsList)
    public ListView creditCardsList;
    @BindView(R.id.emptyList)
    public TextView emptyList;
    @BindView(R.id.addCard)
    public Button addCard;

    public Dashboard dashboard;
    /**
     * One dialog for both requests, built in onCreate with the activity; if an add starts while
     * the list is still loading, whichever callback returns first dismisses it.
     */
    public LoadingDialog progressDialog;
    /**
     * Supplies the userId and walletId for the add-card request.
     */
    public ConsumerProfileStorage userSession;

    /**
     * The progress dialog is shown only when isAdded() holds. Both callbacks check isAdded() again before
     * dismissing it.
     */
    public final void addCreditCard() {
        if (isAdded()) {
            progressDialog.show();
        }

        AddCreditCardUseCase useCase = new AddCreditCardUseCase(AppConfig.endpoints.addCreditCardEndpoint);

        // userId and walletId are read from the stored consumer profile at call time, with the
        // fixed "ES" between them.
        AddCreditCardUseCase.Request request = new AddCreditCardUseCase.Request(
                new AddCreditCard(
                        userSession.getConsumer().userId,
                        "ES",
                        userSession.getConsumer().walletId
                )
        );

        new UseCaseExecutor<>(
                useCase,
                response -> onAddCardSuccess(response),
                e -> onAddCardFailure(e)
        ).execute(request);
    }

    public final void loadCreditCards() {
        // Called from onCreateView, so the list is fetched again each time the view is recreated.
        if (isAdded()) {
            progressDialog.show();
        }

        CreditCardGetListUseCase useCase =
                new CreditCardGetListUseCase(AppConfig.endpoints.creditCardGetListEndpoint);

        CreditCardGetListUseCase.Request request =
                new CreditCardGetListUseCase.Request(new VoidEntity());

        new UseCaseExecutor<>(
                useCase,
                response -> onCreditCardsLoaded(response),
                e -> onCreditCardsFailure(e)
        ).execute(request);
    }

    private void onAddCardConfirmed() {
        addCreditCard();
    }

    private void onAddCardFailure(Exception e) {
        // Stack traces print only when AppConfig.DEBUG is set; the handling below runs either way.
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        if (isAdded()) {
            progressDialog.dismiss();
        }

        // The exception and the Dashboard go to ExceptionActionHandler; nothing is retried here.
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    private void onAddCardSuccess(AddCreditCardUseCase.Response response) {
        if (isAdded()) {
            progressDialog.dismiss();
        }

        Bundle args = new Bundle();
        // The key is spelled "ulrToken" and must match what ProfileAddCreditCardWebView reads from
        // its arguments; fromRecharge marks that the web view was reached from this flow.
        args.putString("ulrToken", response.addCreditCardFromPasarela.url);
        args.putBoolean("fromRecharge", true);

        dashboard.showFragmentWithArgs(ProfileAddCreditCardWebView.class, args);
    }

    private void onCreditCardSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter at the tapped position and is cast to CreditCardInfo.
        CreditCardInfo creditCard = (CreditCardInfo) parent.getAdapter().getItem(position);

        // With the constant first, a null status falls into the not-active dialog instead of
        // throwing; only the exact string "ACTIVE" proceeds.
        if (!"ACTIVE".equals(creditCard.status)) {
            ModalDialogs.showInfo(dashboard, "", getString(R.string.credit_card_is_not_active));
        } else {
            Bundle args = new Bundle();
            args.putSerializable("creditCard", creditCard);

            dashboard.showFragmentWithArgs(RechargeWithCreditCardSetAmount.class, args);
        }
    }

    private void onCreditCardsFailure(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        if (isAdded()) {
            progressDialog.dismiss();
        }

        // Same handling as onAddCardFailure.
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    private void onCreditCardsLoaded(CreditCardGetListUseCase.Response response) {
        if (isAdded()) {
            progressDialog.dismiss();
        }

        // A new adapter replaces any earlier one on each load.
        CreditCardListAdapter adapter = new CreditCardListAdapter(dashboard, response.creditCardInfoList, true, creditCardsList);
        creditCardsList.setAdapter(adapter);

        // emptyList is only made visible here; no path in this class hides it again.
        if (response.creditCardInfoList.isEmpty()) {
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goBack() {
        // Back returns to the method chooser, not to Home.
        dashboard.showFragment(RechargeSelectMethod.class);
    }

    @OnClick
    public void addCard() {
        // No request starts until the user confirms; onAddCardConfirmed then runs addCreditCard.
        ModalDialogs.showSimpleConfirm(dashboard, "", getString(R.string.add_credit_card_info), () -> onAddCardConfirmed());
    }

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_with_credit_card_from_list, container, false);
        ButterKnife.bind(this, view);
        // The item listener is set right after loading starts; rows exist only once
        // onCreditCardsLoaded sets the adapter.
        loadCreditCards();
        creditCardsList.setOnItemClickListener((parent, v, position, id) -> onCreditCardSelected(parent, v, position, id));

        return view;
    }
}
