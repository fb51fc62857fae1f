/*
 * Renders one saved credit card row and runs its delete and validate actions. The constructor
 * fills in the alias, masked number, brand logo and status, and the status decides whether the
 * delete icon or the validate link is visible. Delete asks for confirmation, calls the delete use
 * case, then reloads the cards through loadCards and installs a new CreditCardListAdapter on the
 * shared ListView. Validate opens the validation screen with the card id. The progress dialog is
 * shown in deleteCard and dismissed only by the load or error callbacks, so it stays up through
 * the reload that follows a successful delete.
 */
package ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import com.selvatro.reset.entities.CreditCardDelete;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.creditCards.CreditCardDeleteUseCase;
import com.selvatro.reset.useCase.creditCards.CreditCardGetListUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.creditCards.ProfileValidateCreditCard;

import androidx.core.content.ContextCompat;
import config.AppConfig;

public class CreditCardItemView extends LinearLayout {

    /**
     * Owned by this row. deleteCard shows it, and onCardsLoaded, onCardsError or onDeleteError
     * dismisses it.
     */
    public LoadingDialog progress;

    public CreditCardItemView(Dashboard dashboard, CreditCardInfo creditCardInfo, Boolean onboarding, ListView listView){
        super(dashboard);
        LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_credit_card, this, true);
        progress = new LoadingDialog(dashboard);

        ImageView visaImage = (ImageView) findViewById(R.id.visaImage);
        TextView alias = (TextView) findViewById(R.id.alias);
        TextView cardNumber = (TextView) findViewById(R.id.cardNumber);
        TextView status = (TextView) findViewById(R.id.status);
        ImageView delete = (ImageView) findViewById(R.id.delete);
        TextView validate = (TextView) findViewById(R.id.validate);

        alias.setText(creditCardInfo.alias);
        // Only the last four digits are shown, after three masked groups, so "1234" gives "****
        // **** **** 1234".
        cardNumber.setText(String.format("**** **** **** %s", creditCardInfo.lastFourDigits));

        // The alias text is set before this check, so a null or empty alias only hides the view
        // instead of leaving a blank line.
        if(creditCardInfo.alias == null || creditCardInfo.alias.equals("")){
            alias.setVisibility(GONE);
        }

        // cardType must not be null, because switching on a null String throws
        // NullPointerException. An unknown brand hides the logo but keeps its space, since it uses
        // INVISIBLE rather than GONE.
        switch (creditCardInfo.cardType){
            case "MASTERCARD":{
                visaImage.setImageResource(R.drawable.mastercard_logo);
            }break;
            case "VISA":{
                visaImage.setImageResource(R.drawable.visa_logo);
            }break;
            case "DINERS":{
                visaImage.setImageResource(R.mipmap.diners);
            }break;
            case "AMERICAN_EXPRESS":{
                visaImage.setImageResource(R.mipmap.american_express);
            }break;
            case "JCB":{
                visaImage.setImageResource(R.mipmap.jcb);
            }break;
            default: visaImage.setVisibility(View.INVISIBLE);
        }

        // The status decides the actions: PENDING can only be validated, REJECTED gets neither,
        // and ACTIVE and EXPIRED can only be deleted. Any other value leaves the status text and
        // both controls as the layout defines them, and a null status throws.
        switch (creditCardInfo.status){
            case "PENDING": {
                status.setText(R.string.pending);
                status.setTextColor(ContextCompat.getColor(dashboard, R.color.pending));
                delete.setVisibility(View.GONE);
                validate.setVisibility(View.VISIBLE);
            }break;
            case "REJECTED": {
                status.setText(R.string.rejected);
                status.setTextColor(ContextCompat.getColor(dashboard, R.color.rejected));
                delete.setVisibility(View.GONE);
                validate.setVisibility(View.GONE);
            }break;
            case "ACTIVE": {
                status.setText(R.string.active);
                status.setTextColor(ContextCompat.getColor(dashboard, R.color.active));
                delete.setVisibility(View.VISIBLE);
                validate.setVisibility(View.GONE);
            }break;
            case "EXPIRED": {
                status.setText(R.string.expired);
                status.setTextColor(ContextCompat.getColor(dashboard, R.color.expired));
                delete.setVisibility(View.VISIBLE);
                validate.setVisibility(View.GONE);
            }break;
        }

        // The listeners capture the constructor arguments, so each click acts on the card this row
        // was built for.
        delete.setOnClickListener(v -> CreditCardItemView.this.onDeleteClicked(dashboard, creditCardInfo, onboarding, listView, v));
        validate.setOnClickListener(v -> CreditCardItemView.this.onValidateClicked(dashboard, creditCardInfo, onboarding, v));
    }

    private void onValidateClicked(Dashboard dashboard, CreditCardInfo creditCardInfo, Boolean onboarding, View v) {
        openValidation(dashboard, creditCardInfo, onboarding);
    }

    private void onDeleteClicked(Dashboard dashboard, CreditCardInfo creditCardInfo, Boolean onboarding, ListView listView, View v) {
        // Every '#' in the confirmation text is replaced by the card's last four digits.
        String message = dashboard.getString(R.string.confirm_delete_card).replace("#", creditCardInfo.lastFourDigits);
        // deleteCard is reached only through the confirm callback passed here.
        ModalDialogs.showSimpleConfirm(dashboard, dashboard.getString(R.string.delete), message, () -> {
            onDeleteConfirmed(dashboard, onboarding, creditCardInfo, listView);
        });
    }

    private void onDeleteConfirmed(Dashboard dashboard, Boolean onboarding, CreditCardInfo creditCardInfo, ListView listView) {
        deleteCard(dashboard, onboarding, creditCardInfo, listView);
    }

    private void onCardsError(Dashboard dashboard, Exception e) {
        if(AppConfig.DEBUG) e.printStackTrace();
        progress.dismiss();
        final ExceptionActionHandler exceptionHandler = new ExceptionActionHandler(e, dashboard);
        exceptionHandler.performAction();
    }

    /**
     * Builds a new adapter from the returned list instead of updating the old one, so this row and
     * its siblings are replaced by new views.
     */
    private void onCardsLoaded(Dashboard dashboard, Boolean onboarding, ListView listView, CreditCardGetListUseCase.Response response) {
        progress.dismiss();
        BaseAdapter adapter = new CreditCardListAdapter(dashboard, response.creditCardInfoList, onboarding, listView);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike deleteCard, this method does not show the progress dialog. In this class it is called
     * only from onDeleteSuccess, while the dialog from deleteCard is still showing, and both of
     * its callbacks dismiss it.
     */
    public final void loadCards(Dashboard dashboard, Boolean onboarding, ListView listView){
        CreditCardGetListUseCase useCase = new CreditCardGetListUseCase(AppConfig.endpoints.creditCardGetListEndpoint);
        // The list request takes no card data, so a new VoidEntity fills the request.
        CreditCardGetListUseCase.Request request = new CreditCardGetListUseCase.Request(new VoidEntity());
        new UseCaseExecutor<>(
                useCase,
                response -> onCardsLoaded(dashboard, onboarding, listView, response),
                e -> onCardsError(dashboard, e)
        ).execute(request);
    }

    private void onDeleteError(Dashboard dashboard, Exception e) {
        if(AppConfig.DEBUG) e.printStackTrace();
        progress.dismiss();
        final ExceptionActionHandler exceptionHandler = new ExceptionActionHandler(e, dashboard);
        exceptionHandler.performAction();
    }

    /**
     * The dialog is left showing here; the loadCards callbacks dismiss it once the refreshed list
     * arrives or the load fails.
     */
    private void onDeleteSuccess(Dashboard dashboard, Boolean onboarding, ListView listView, CreditCardDeleteUseCase.Response response) {
        ModalDialogs.showInfo(dashboard, dashboard.getString(R.string.success), dashboard.getString(R.string.confirm_delete_card_success));
        loadCards(dashboard, onboarding, listView);
    }

    public final void deleteCard(Dashboard dashboard, Boolean onboarding, CreditCardInfo creditCardInfo, ListView listView){
        progress.show();
        CreditCardDeleteUseCase useCase = new CreditCardDeleteUseCase(AppConfig.endpoints.creditCardDeleteEndpoint);
        // Only the card id is sent to identify the card to delete.
        CreditCardDeleteUseCase.Request request = new CreditCardDeleteUseCase.Request(new CreditCardDelete(creditCardInfo.cardId));
        new UseCaseExecutor<>(
                useCase,
                response -> onDeleteSuccess(dashboard, onboarding, listView, response),
                e -> onDeleteError(dashboard, e)
        ).execute(request);
    }

    public final void openValidation(Dashboard dashboard, CreditCardInfo creditCardInfo, Boolean onboarding) {
        Bundle bundle = new Bundle();
        bundle.putString("creditCardId", creditCardInfo.cardId);
        // onboarding is unboxed for putBoolean, so a null value throws here. It is stored under
        // the key fromRecharge, the same name CreditCardListAdapter uses for it.
        bundle.putBoolean("fromRecharge", onboarding);
        dashboard.showFragmentWithArgs(ProfileValidateCreditCard.class, bundle);
    }
}
