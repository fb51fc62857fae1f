/*
 * Lists the consumer's saved cards and starts adding a new one. onCreateView binds the views and
 * calls loadCreditCards. Its use case result either fills the ListView or shows the empty-list
 * text, and errors go to ExceptionActionHandler. The add button asks for confirmation, then
 * requestAddCard sends the user id, "ES" and the wallet id. The URL in the response is passed as
 * "ulrToken", with fromRecharge false, to ProfileAddCreditCardWebView. The loading dialog opens
 * before each request and closes in both callbacks while the fragment is attached.
 */
package com.renvilia.consumer.profile.creditCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.AddCreditCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.creditCards.AddCreditCardUseCase;
import com.selvatro.reset.useCase.creditCards.CreditCardGetListUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.Profile;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.LoadingDialog;

import ui.adapters.CreditCardListAdapter;

import config.AppConfig;

import base.BaseFragment;

import app.session.ConsumerProfileStorage;

import app.dialogs.ModalDialogs;

public class ProfileCreditCardList extends BaseFragment {

    @BindView(R.id.creditCardsList) public ListView creditCardsList;
    @BindView(R.id.emptyList) public TextView emptyList;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.addCard) public Button addCard;


    /**
     * Set in onCreate by casting the host activity, which must be a Dashboard.
     */
    public Dashboard dashboard;
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dashboard = (Dashboard) getActivity();
        this.progressDialog = new LoadingDialog(this.dashboard);
        this.userProvider = new ConsumerProfileStorage(this.dashboard);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_with_credit_card_from_list, container, false);
        ButterKnife.bind(this, view);

        // Runs each time the view is created, so coming back from the add or validate screens
        // reloads the list.
        loadCreditCards();

        title.setText(getString(R.string.credit_card_list));
        // Forced visible on this screen whatever its default in the layout.
        addCard.setVisibility(View.VISIBLE);

        // The text is set here but stays hidden until a load returns no cards.
        emptyList.setText(R.string.empty_list_register);

        return view;
    }



    //CARGA LAS TARJETAS DEL USUARIO
    public final void loadCreditCards() {
        if (isAdded()) progressDialog.show();

        CreditCardGetListUseCase useCase = new CreditCardGetListUseCase(AppConfig.endpoints.creditCardGetListEndpoint);
        // The list request carries no parameters, only an empty VoidEntity.
        CreditCardGetListUseCase.Request request = new CreditCardGetListUseCase.Request(new VoidEntity());

        new UseCaseExecutor<>(useCase, this::onCardListLoaded, this::onCardListError).execute(request);
    }


    //MUESTRA LA LISTA DE TARJETAS DEL USUARIO
    private void onCardListLoaded(CreditCardGetListUseCase.Response response) {
        if (isAdded()) progressDialog.dismiss();

        // A new adapter replaces any earlier one on each load.
        CreditCardListAdapter adapter = new CreditCardListAdapter(dashboard, response.creditCardInfoList, false, creditCardsList);
        creditCardsList.setAdapter(adapter);
        // An empty result shows the message next to the empty list.
        if (response.creditCardInfoList.isEmpty()){
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    //ERROR AL CARGAR LAS TARJETAS DEL USUARIO
    private void onCardListError(Exception e) {
        // Stack traces are printed only in debug builds.
        if (AppConfig.DEBUG)
            e.printStackTrace();

        if (isAdded())
            progressDialog.dismiss();

        // The handler decides what the user sees for this error.
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    @OnClick(R.id.addCard) public void addCard(){
        // The request is sent only when the user confirms.
        ModalDialogs.showSimpleConfirm(dashboard, "", getString(R.string.add_credit_card_info), this::confirmAddCard);
    }


    //CONFIRMA QUE DESEA AÑADIR UNA TARJETA
    private void confirmAddCard() {
        requestAddCard();
    }


    //PEDIR AÑADIR UNA TARJETA
    public final void requestAddCard() {
        if (isAdded()) progressDialog.show();

        AddCreditCardUseCase useCase = new AddCreditCardUseCase(AppConfig.endpoints.addCreditCardEndpoint);
        // The user id and wallet id are read from the stored consumer profile, alongside the fixed
        // "ES" value.
        AddCreditCardUseCase.Request request = new AddCreditCardUseCase.Request(new AddCreditCard(this.userProvider.getConsumer().userId, "ES", this.userProvider.getConsumer().walletId));

        new UseCaseExecutor<>(useCase, this::onAddCardSuccess, this::onAddCardError).execute(request);
    }

    //PETICIÓN ACEPTADA, ABRE LA PASARELA PARA AÑADIR LA TARJETA
    private void onAddCardSuccess(AddCreditCardUseCase.Response response) {
        if (isAdded()) progressDialog.dismiss();

        Bundle bundle = new Bundle();
        // The key must match the one the web view reads, and false makes the web view's goBack
        // return to this list.
        bundle.putString("ulrToken", response.addCreditCardFromPasarela.url);
        bundle.putBoolean("fromRecharge", false);
        this.dashboard.showFragmentWithArgs(ProfileAddCreditCardWebView.class, bundle);
    }

    //ERROR AL AÑADIR TARJETA
    private void onAddCardError(Exception e) {
        if (AppConfig.DEBUG)
            e.printStackTrace();

        if (isAdded())
            progressDialog.dismiss();

        new ExceptionActionHandler(e, dashboard).performAction();
    }

    @OnClick(R.id.back) public void back(){
        goBack();
    }

    @Override
    public void goBack() {
        // Back always leads to the Profile screen.
        this.dashboard.showFragment(Profile.class);
    }

}
