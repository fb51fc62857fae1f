package com.renvilia.consumer.funds.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.EditCreditCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.creditCards.CreditCardGetListUseCase;
import com.selvatro.reset.useCase.edit.EditCreditCardUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.profile.creditCards.ProfileCreditCardList;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import validation.FormValidator;

import org.json.JSONObject;

import config.AppConfig;

import base.BaseFragment;

/**
 * Hosts the payment gateway page in a WebView, either for a top-up or for adding a card. It
 * watches for the gateway's result redirects.
 */
public class RechargeWithCreditCardWebView extends BaseFragment {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.title)
    public TextView title;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;

    public ConsumerProfileStorage userProfile;

    public String urlToken;

    public String totalAmount;
    /**
     * These defaults are overwritten from the arguments in w0 and only hold until then.
     */
    public String amountToRecharge = "0.00";
    public Boolean newCard = true;

    //ON CREATE

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        userProfile = new ConsumerProfileStorage(dashboard);

    }

    //ON CREATED VIEW

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recharge_with_credit_card, container, false);

        ButterKnife.bind(this, view);

        if (isAdded()) {
            progressDialog.show();
        }

        // A missing "newCard" key reads as false.
        Bundle amount = this.getArguments();

        totalAmount = amount.getString("totalAmount");
        amountToRecharge = amount.getString("totalAmountToRecharge");
        newCard = amount.getBoolean("newCard");
        urlToken = amount.getString("ulrToken");

        // No total amount means the card-only flow. The title changes, and goBack goes to
        // the card list instead of Home.
        if (totalAmount == null) {
            title.setText(getString(R.string.add_card));
        }

        final WebSettings webSettings = mWebView.getSettings();

        // The gateway form needs JavaScript, and the name autofill in onPageFinished runs as a
        // javascript: URL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Set before loadUrl so the first page's start and finish events reach CardWebViewClient.
        mWebView.setWebViewClient(new CardWebViewClient());

        mWebView.loadUrl(urlToken);

        return view;

    }

    //MANEJO DE EVENTOS DEL WEB VIEW
    public class CardWebViewClient extends WebViewClient {

        /**
         * Se activa al finalizar correctamente la carga de la URL del WebView.
         *
         * @param webView El componente WebView.
         * @param url     La URL proporcionada por la pasarela para mostrar el WebView.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {

            super.onPageFinished(webView, url);

            //Por si acaso hacemos un log
            AppHelper.logDebug("FINISH WITH URL===  " + url);

            String fullNameUser = userProfile.getConsumer().name + " "
                    + userProfile.getConsumer().surname;

            // Incluimos un Script que se ejecuta para autocompletar el nombre de usuario
            if (isAdded()) {
                // JSONObject.quote turns the name into an escaped, quoted JavaScript string, so
                // quotes or backslashes in the name cannot break the script. This runs after every
                // page that finishes loading.
                mWebView.loadUrl("javascript: (function() {document.getElementById('CardPNPCardHolder').value= " + JSONObject.quote(fullNameUser) + ";}) ();");
                progressDialog.dismiss();
            }

        }

        /**
         * Se activa al comenzar la carga de la URL mostrada del WebView.
         *
         * @param webView El componente WebView.
         * @param url     La URL facilitada por la pasarela para mostrar los campos a rellenar.
         * @param favicon No usado en nuestro caso.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            super.onPageStarted(webView, url, favicon);

            //Opcional en plan incluir un log para pruebas
            AppHelper.logDebug("START WITH URL===  " + url);

            if (isAdded()) {

                progressDialog.dismiss();

                // The gateway redirects to these localhost URLs to report the result. They are
                // caught as they start, and the page is hidden and stopped so it is never shown.
                if (url.startsWith("http://localhost/urlOk")) {

                    // Esconder web view
                    mWebView.setVisibility(View.INVISIBLE);

                    // Deten la carga de la página y mostrar un mensaje de éxito al usuario
                    mWebView.stopLoading();

                    // Shows the net amount. Closing the dialog calls onAliasCancelled, which asks
                    // for an alias only when the card is new.
                    ModalDialogs.showTransactionSuccessSimple(
                            dashboard,
                            getString(R.string.amount_success),
                            null,
                            AppHelper.parseAmountWithScale(amountToRecharge, false),
                            null,
                            CardWebViewClient.this::onAliasCancelled
                    );

                } else if (url.startsWith("http://localhost/urlKo")) {
                    // Esconder web view
                    mWebView.setVisibility(View.INVISIBLE);
                    // Deten la carga de la página y mostrar un mensaje de error al usuario
                    mWebView.stopLoading();
                    if (isAdded()) {
                        ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.bank_rejected));
                        // After a rejection, the destination of goBack depends on whether
                        // totalAmount was passed.
                        goBack();
                    }
                }

            }

        }

        /**
         * Se activa cuando el certificado SSL del sitio cargado no es válido.
         *
         * @param view    El componente WebView.
         * @param handler Interfaz del gestor que cancela la carga ante el error de certificado SSL no válido.
         * @param error   Object SslError para convertir a una cadena de error de alto nivel y recuperar
         *                la ID de error de SslError.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // The base WebViewClient cancels the load, so this dialog only explains why the page
            // did not open.
            super.onReceivedSslError(view, handler, error);

            final AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
            String message = "SSL Certificate error.";

            // Error codes not listed here keep the generic message.
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setNegativeButton("cancel", null);
            builder.create().show();

        }

        /**
         * Cuando la página es "continuar" por el usuario tras haber advertencia SSL.
         *
         * @param handler El gestor de la vista web.
         * @param dialog  El gestor que muestra el mensaje de error.
         * @param which   La acción proporcionada al gestor.
         */
        public void onSslProceed(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.proceed();
        }

        /**
         * Cuando la página es "cancelar" por el usuario tras haber advertencia SSL.
         *
         * @param handler El gestor de la vista web.
         * @param dialog  El gestor que muestra el mensaje de error.
         * @param which   La acción proporcionada al gestor.
         */
        public void onSslCancel(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.cancel();
        }

        /**
         * Funcion de mostrar el diálogo para introducir un alias nuevo o tirar al Home.
         */
        public final void showAliasDialog() {

            // Registration Dialog
            final Dialog dialog = new Dialog(dashboard, android.R.style.ThemeOverlay);

            // requestWindowFeature must run before setContentView, and the alias views can only be
            // found after setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_cc);
            dialog.setContentView(R.layout.modal_credit_card_alias);
            // Outside taps don't dismiss the dialog; the user leaves through add or close.
            dialog.setCanceledOnTouchOutside(false);

            TextView close = dialog.findViewById(R.id.close);
            TextView add = dialog.findViewById(R.id.add);

            final FormEditText alias = dialog.findViewById(R.id.alias);

            // Listeners
            add.setOnClickListener(v -> onAliasAddClicked(alias, dialog, v));

            close.setOnClickListener(v -> onAliasCloseClicked(dialog, v));

            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped in that case.
            if (!dashboard.isFinishing()) {
                dialog.show();
            }

        }

        /**
         * Cuando se pulsa la X en la pantalla de registrar la tarjeta.
         *
         * @param dialog El diálogo del alias.
         * @param v      La acción en base al diálogo.
         */
        private void onAliasCloseClicked(Dialog dialog, View v) {
            dialog.dismiss();
            dashboard.showFragment(Home.class);
        }

        /**
         * Cuando se pulsa el boton añadir en la pantalla de registrar alias.
         *
         * @param alias  El alias introducido por el usuario.
         * @param dialog La acción en base al diálogo.
         * @param v      La acción en base al alias.
         */
        private void onAliasAddClicked(FormEditText alias, Dialog dialog, View v) {

            if (!FormValidator.validate(new FormEditText[]{alias})) {
                return;
            }

            // The dialog closes right away. The card list and the alias edit then finish
            // asynchronously while the loading dialog is shown.
            loadCardsForAlias(alias.getText().toString());

            dialog.dismiss();

        }

        /**
         * Al editar el alias.
         *
         * @param response El response con el resultado de la edición del alias.
         */
        private void onAliasEdited(EditCreditCardUseCase.Response response) {

            if (isAdded()) {
                progressDialog.dismiss();
                ModalDialogs.showInfo(dashboard, null, getString(R.string.alias_success));

                goBack();
            }

        }

        /**
         * Obtener el listado de las tarjetas para asignar el alias introducido.
         *
         * @param alias El alias de la tarjeta.
         */
        public final void loadCardsForAlias(final String alias) {

            if (isAdded()) {
                progressDialog.show();
            }

            CreditCardGetListUseCase creditCardGetListUseCase = new CreditCardGetListUseCase(
                    AppConfig.endpoints.creditCardGetListEndpoint);

            CreditCardGetListUseCase.Request creditCardGetListRequest = new CreditCardGetListUseCase.Request(
                    new VoidEntity());

            new UseCaseExecutor<>(
                    creditCardGetListUseCase,
                    response -> onCardListLoaded(alias, response),
                    this::onCardListError).execute(creditCardGetListRequest);
        }

        /**
         * Una vez que las tarjetas se han cargado correctamente.
         *
         * @param alias    El nombre del alias que recibimos después de cargar las tarjetas.
         * @param response El response con la obtencion de las tarjetas para la pantalla.
         */
        private void onCardListLoaded(String alias, CreditCardGetListUseCase.Response response) {

            // The newly added card is taken to be the last one in the list, marked by an empty
            // alias. An empty list, or a last card that already has an alias, ends the flow with a
            // notice and goes Home.
            if (response.creditCardInfoList.isEmpty() || !response.creditCardInfoList.get(response.creditCardInfoList.size() - 1).alias.equals("")) {

                if (isAdded()) {
                    progressDialog.dismiss();

                    ModalDialogs.showInfo(dashboard,
                            getString(R.string.notice),
                            getString(R.string.add_credit_card_alias_error));

                    dashboard.showFragment(Home.class);
                }

                return;
            }

            // List order decides which card receives the alias.
            editCardAlias(response.creditCardInfoList.get(response.creditCardInfoList.size() - 1), alias);

        }

        /**
         * Si hay incidencia con el listado de tarjetas, mostrar el error producido.
         *
         * @param exception El error a mostrar.
         */
        private void onCardListError(Exception exception) {

            if (AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            if (isAdded()) {

                progressDialog.dismiss();

                ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, dashboard);
                exceptionActionHandler.performAction();

            }

        }

        /**
         * Editar el alias de una tarjeta en especifico. Si falla, se muestra el error producido.
         *
         * @param card  La tarjeta que queremos editar el alias.
         * @param alias El nuevo alias para la tarjeta.
         */
        public final void editCardAlias(CreditCardInfo card, final String alias) {

            AppHelper.logDebug("ALIAS en edit === " + alias);

            EditCreditCardUseCase editCreditCard = new EditCreditCardUseCase(
                    AppConfig.endpoints.editCreditCardEndpoint
            );

            // Only the card id and the new alias are sent.
            EditCreditCard input = new EditCreditCard(card.cardId, alias);

            EditCreditCardUseCase.Request requestEdit = new EditCreditCardUseCase.Request(input);

            new UseCaseExecutor<>(
                    editCreditCard,
                    this::onAliasEdited,
                    this::onAliasEditError).execute(requestEdit);

        }

        /**
         * Cuando la edición del alias no se ha completado correctamente se muestra un error.
         *
         * @param exception La excepción a mostrar.
         */
        private void onAliasEditError(Exception exception) {

            if (AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            if (isAdded()) {
                progressDialog.dismiss();
            }

            ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, dashboard);

            exceptionActionHandler.performAction();

            progressDialog.dismiss();

        }

        /**
         * Tras el mensaje de éxito: pide el alias si la tarjeta es nueva o vuelve atrás.
         */
        private void onAliasCancelled() {

            // newCard comes from the arguments and is true when no saved card hash was used.
            if (newCard) {
                showAliasDialog();
            } else {
                goBack();
            }

        }

    }

    /**
     * Navega a la pantalla anterior, Profile Credit Card List o Home dependiendo de si hay importe o no.
     */
    @Override
    public void goBack() {
        // totalAmount is null only when the screen was opened without an amount, to add a card.
        if (totalAmount == null) {
            dashboard.showFragment(ProfileCreditCardList.class);
        } else {
            dashboard.showFragment(Home.class);
        }
    }

    @OnClick
    public void back() {
        goBack();
    }

}
