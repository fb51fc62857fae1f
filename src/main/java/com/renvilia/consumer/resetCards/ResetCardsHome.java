/*
 * Drives a single card screen: on opening it loads the user's cards and shows the first one or, if
 * there is none, the options to request a card along with the state of earlier physical card
 * orders. Each action (block, unblock, cancel, reveal details, change or reset the PIN, request a
 * virtual or physical card) builds a use case from an AppConfig endpoint, runs it through
 * UseCaseExecutor and handles the outcome in a paired success and error method. Most success paths
 * call fetchResetCardInfo again, so renderResetCard redraws the screen from the server's state.
 * The shared loadingDialog is shown when a request starts and dismissed by whichever callback ends
 * the chain. Card requests are keyed by the session consumer's userId and, where a card exists, by
 * resetCard.id.
 */
package com.renvilia.consumer.resetCards;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.CancelResetCard;
import com.selvatro.reset.entities.CardOrder;
import com.selvatro.reset.entities.ChangePinResetCard;
import com.selvatro.reset.entities.ChangeStatusResetCard;
import com.selvatro.reset.entities.City;
import com.selvatro.reset.entities.CreateCardOrder;
import com.selvatro.reset.entities.CreateOpt;
import com.selvatro.reset.entities.District;
import com.selvatro.reset.entities.GetCardInfo;
import com.selvatro.reset.entities.Province;
import com.selvatro.reset.entities.RegisterResetCard;
import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.entities.ResetPinVirtualCard;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.exceptions.ExceededLimitOfAttemptsException;
import com.selvatro.reset.exceptions.IncorrectUsernameOrPasswordException;
import com.selvatro.reset.exceptions.LimitAttemptsExeededException;
import com.selvatro.reset.useCase.OTP.CreateOTPCodeUseCase;
import com.selvatro.reset.useCase.addresses.CitiesGetListUseCase;
import com.selvatro.reset.useCase.addresses.DistrictsGetListUseCase;
import com.selvatro.reset.useCase.addresses.ProvincesGetListUseCase;
import com.selvatro.reset.useCase.resetCards.CancelResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.ChangePinResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.ChangeStatusResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.CreateCardOrderUseCase;
import com.selvatro.reset.useCase.resetCards.GetCardInfoUseCase;
import com.selvatro.reset.useCase.resetCards.GetCardOrdersUseCase;
import com.selvatro.reset.useCase.resetCards.GetResetCardInfoUseCase;
import com.selvatro.reset.useCase.resetCards.RegisterResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.ResetPinResetCardUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.utils.countDown.EasyCountDownTextview;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import app.dialogs.ActionCallback;
import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;

import ui.adapters.CityArrayAdapter;
import ui.adapters.DistrictAdapter;
import ui.adapters.ProvinceArrayAdapter;

import config.AppConfig;

import base.BaseFragment;

import com.andreabaccega.formedittextvalidator.AndValidator;

import validation.FormValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import validation.MinLengthValidator;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import provinces.ProvinceIndexFinder;
import cities.CityIndexFinder;
import districts.DistrictIndexFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields below stay null until ButterKnife.bind runs in onCreateView. Most network callbacks
 * check isAdded before they touch them.
 */
public class ResetCardsHome extends BaseFragment {
    @BindView(R.id.cardNumber)
    public TextView cardNumber;
    @BindView(R.id.expired)
    public TextView expired;
    @BindView(R.id.cvv)
    public TextView cvv;
    @BindView(R.id.showCardInfo)
    public TextView showCardInfo;
    @BindView(R.id.cardInfoLayout)
    public LinearLayout cardInfoLayout;
    @BindView(R.id.easyCountDownTextview)
    public EasyCountDownTextview easyCountDownTextview;
    @BindView(R.id.cardShowInfo)
    public TextView cardShowInfo;
    @BindView(R.id.cancelCard)
    public TextView cancelCard;
    @BindView(R.id.block)
    public TextView block;
    @BindView(R.id.pin)
    public TextView pin;
    @BindView(R.id.active)
    public TextView active;
    @BindView(R.id.optionsCardsLayout)
    public LinearLayout optionsCardsLayout;
    @BindView(R.id.registerCard)
    public LinearLayout registerCard;
    @BindView(R.id.requestPhysicalCardButton)
    public TextView requestPhysicalCardButton;
    @BindView(R.id.requestPhysicalCard)
    public LinearLayout requestPhysicalCard;
    /**
     * Set to INVISIBLE, which keeps its space in the layout, whenever requestPhysicalCardButton is
     * hidden, and to GONE whenever that button is shown.
     */
    @BindView(R.id.invisiblePosition)
    public TextView invisiblePosition;
    @BindView(R.id.requestVirtualCard)
    public LinearLayout requestVirtualCard;
    @BindView(R.id.requestCardsLayout)
    public ScrollView requestCardsLayout;
    @BindView(R.id.resetCardLayout)
    public RelativeLayout resetCardLayout;
    @BindView(R.id.blockedCard)
    public ImageView blockedCard;
    @BindView(R.id.blockedCardText)
    public TextView blockedCardText;
    @BindView(R.id.notCard)
    public ImageView notCard;
    /**
     * Assigned in onCreate by casting getActivity(), so this fragment must be hosted by a
     * Dashboard or that cast throws.
     */
    public Dashboard activity;
    /**
     * One dialog is shared by every request, so a chained request checks isShowing instead of
     * stacking a second show, and the last callback in a chain is the one that dismisses it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until a card response arrives. The block, cancel, PIN and reveal requests all
     * read resetCard.id or resetCard.status, so they assume renderResetCard has already run.
     */
    public ResetCardInfo resetCard = null;
    /**
     * Lists backing the address spinners. Each one starts with a placeholder entry whose code is
     * null, and onProvincesLoaded and onCitiesLoaded replace the provinces and cities lists with
     * the server lists.
     */
    public List<Province> provinces = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<District> districts = new ArrayList<>();
    /**
     * Source of the consumer's userId, saved address, phone, names and acceptTerms flag. Created
     * in onCreate.
     */
    public ConsumerProfileStorage sessionManager;

    /**
     * Tokens are deleted before LoginActivity starts, and the Dashboard is finished so Back cannot
     * return to this screen.
     */
    private void logout() {
        AppHelper.deleteTokens(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Error path for the PIN-protected card details request started by getCardInfo.
     */
    private void onCardInfoError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            // The typed errors are looked for two levels down the cause chain. The null check on
            // the first cause keeps an unwrapped exception from throwing here and sends it to the
            // generic handler instead.
            if (exception.getCause() != null && (exception.getCause().getCause() instanceof LimitAttemptsExeededException ||
                    exception.getCause().getCause() instanceof ExceededLimitOfAttemptsException)) {
                // Too many wrong PINs: the card is set INACTIVE silently, so no loading dialog
                // appears and its result is ignored. The user is then logged out once they close
                // the notice.
                changeStatus("INACTIVE", null, true);

                ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.exceeded_limit_of_attempts_error), () -> logout());
            } else if (exception.getCause() != null && exception.getCause().getCause() instanceof IncorrectUsernameOrPasswordException) {
                // A wrong PIN below the limit shows how many attempts remain, worked out by
                // getIncorrectPasswordMessage.
                ModalDialogs.showInfo(activity, "", getIncorrectPasswordMessage(exception));
            } else {
                ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);
                actionHandler.performAction();
            }
        }
    }

    /**
     * An empty list switches to the request layout. The physical request button stays hidden until
     * fetchCardOrders decides whether an earlier order blocks a new one.
     */
    private void onResetCardInfoLoaded(GetResetCardInfoUseCase.Response response) {
        if (isAdded()) {
            if (response.resetCardInfo.isEmpty()) {
                resetCardLayout.setVisibility(View.GONE);
                requestCardsLayout.setVisibility(View.VISIBLE);
                requestPhysicalCardButton.setVisibility(View.GONE);
                invisiblePosition.setVisibility(View.INVISIBLE);
                notCard.setVisibility(View.VISIBLE);
                optionsCardsLayout.setVisibility(View.GONE);

                // The loading dialog is left open here and is dismissed by onCardOrdersLoaded or
                // onCardOrdersError.
                fetchCardOrders();
            } else {
                // Only the first card in the response is kept and rendered. Any further cards are
                // ignored.
                this.resetCard = response.resetCardInfo.get(0);

                renderResetCard();
            }
        }
    }

    /**
     * Apart from the generic error handling, a failed card lookup also leaves this screen through
     * goBack, which stops the countdown and shows Home.
     */
    private void onResetCardInfoError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();

            this.goBack();
        }
    }

    /**
     * Decides whether a new physical card may be requested. With no orders, the request options
     * are shown.
     */
    private void onCardOrdersLoaded(GetCardOrdersUseCase.Response response) {
        if (isAdded()) {
            loadingDialog.dismiss();

            if (response.cardOrderList.isEmpty()) {
                requestPhysicalCardButton.setVisibility(View.VISIBLE);
                requestPhysicalCard.setVisibility(View.VISIBLE);
                invisiblePosition.setVisibility(View.GONE);
            } else {
                // Every order overwrites the same three views, so the last order in the list wins.
                // For example, [PENDING, APPROVED] shows the request option, while [APPROVED,
                // PENDING] hides it. Only REJECTED and APPROVED orders count as finished.
                for (CardOrder cardOrder : response.cardOrderList) {
                    if ("REJECTED".equals(cardOrder.order_status) || "APPROVED".equals(cardOrder.order_status)) {
                        requestPhysicalCardButton.setVisibility(View.VISIBLE);
                        invisiblePosition.setVisibility(View.GONE);
                        requestPhysicalCard.setVisibility(View.VISIBLE);

                        continue;
                    }

                    requestPhysicalCardButton.setVisibility(View.GONE);
                    invisiblePosition.setVisibility(View.INVISIBLE);
                    requestPhysicalCard.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onCardOrdersError(Exception exception) {
        if (isAdded()) {
            loadingDialog.dismiss();

            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Reached once an OTP has been requested. It opens the reset PIN dialog, where the security
     * code is typed.
     */
    private void onOtpCreated(Object response) {
        if (isAdded()) {
            loadingDialog.dismiss();

            showResetPinDialog();
        }
    }

    private void onOtpError(Exception exception) {
        if (isAdded()) {
            loadingDialog.dismiss();

            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            // The loading dialog is dismissed both before and after the debug trace.
            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * The QR scanner gets register=true here. goToQrScannerForActivation opens the same fragment
     * with false.
     */
    private void goToQrScannerForRegistration() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("register", true);
        activity.showFragmentWithArgs(QrScannerResetCards.class, bundle);
    }

    /**
     * The success notice is shown and the card list is fetched again, so a newly registered card
     * replaces the request layout.
     */
    private void onRegisterResetCardSuccess(RegisterResetCardUseCase.Response response) {
        if (isAdded()) {
            loadingDialog.dismiss();

            ModalDialogs.showInfo(activity, getString(R.string.success), getString(R.string.register_card_reset_success));

            fetchResetCardInfo();
        }
    }

    private void onRegisterResetCardError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Shows the loading dialog before the address dialog opens. loadProvinces shows none itself,
     * so onProvincesLoaded or onProvincesError is what dismisses this one.
     */
    private void openPhysicalCardRequest() {
        loadingDialog.show();

        showPhysicalCardAddressDialog();
    }

    /**
     * Behaves the same as openPhysicalCardRequest and is used when the request comes from
     * requestPhysicalCardButton on a rendered card.
     */
    private void openPhysicalCardRequestFromButton() {
        loadingDialog.show();

        showPhysicalCardAddressDialog();
    }

    /**
     * The info dialog is closed first and the callback, if given, then runs. A null callback just
     * closes the dialog.
     */
    public static void onRequestDialogNext(Dialog dialog, ActionCallback callback, View view) {
        dialog.dismiss();

        if (callback != null) {
            callback.call();
        }
    }

    public static void dismissRequestDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Checks run in province, city, district order and stop at the first failure with its own
     * message. A null code means the placeholder entry is still selected.
     */
    private void onAddressConfirm(
            FormEditText street,
            FormEditText number,
            Spinner provinceSpinner,
            Spinner citySpinner,
            Spinner districtSpinner,
            FormEditText buildingName,
            Dialog dialog,
            View view
    ) {
        // Only street and number go through FormValidator. The building name is optional.
        FormEditText[] fields = new FormEditText[]{ street, number };
        Province selectedProvince = (Province) provinceSpinner.getSelectedItem();
        City selectedCity = (City) citySpinner.getSelectedItem();
        District selectedDistrict = (District) districtSpinner.getSelectedItem();

        if (selectedProvince == null || selectedProvince.code == null) {
            ModalDialogs.showInfo(activity, getString(R.string.error), getString(R.string.province_spinner_is_void));

            return;
        }

        if (selectedCity == null || selectedCity.code == null) {
            ModalDialogs.showInfo(activity, getString(R.string.error), getString(R.string.city_spinner_is_void));

            return;
        }

        if (selectedDistrict == null || selectedDistrict.code == null) {
            ModalDialogs.showInfo(activity, getString(R.string.error), getString(R.string.district_spinner_is_void));

            return;
        }

        if (FormValidator.validate(fields)) {
            // Example: street "Main", number "12", an empty building name, and province P, city C,
            // district D give "Main, 12, P, C, D". A building name B gives "Main, 12, B, P, C, D".
            StringBuilder cardAddressBuilder = new StringBuilder();

            cardAddressBuilder.append(street.getText().toString());
            cardAddressBuilder.append(", ");
            cardAddressBuilder.append(number.getText().toString());

            if (!buildingName.getText().toString().equals("")) {
                cardAddressBuilder.append(", ");
                cardAddressBuilder.append(buildingName.getText().toString());
            }

            cardAddressBuilder.append(", ");
            cardAddressBuilder.append(selectedProvince.description);

            cardAddressBuilder.append(", ");
            cardAddressBuilder.append(selectedCity.description);

            cardAddressBuilder.append(", ");
            cardAddressBuilder.append(selectedDistrict.description);

            AppHelper.logDebug("DIRECCION === " + cardAddressBuilder.toString());


            // The dialog closes only after the order is started. If validation fails it stays open
            // so the fields can be corrected.
            createCardOrder(cardAddressBuilder.toString());

            dialog.dismiss();
        }
    }

    public static void closeAddressDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Fields are checked in newPin, securityCode, repeatNewPin order.
     */
    private void onResetPinConfirm(FormEditText newPin, FormEditText securityCode, FormEditText repeatNewPin, Dialog dialog, View view) {
        FormEditText[] fields = new FormEditText[]{ newPin, securityCode, repeatNewPin };

        // Validators are attached before validation so that the rules are in force: newPin needs
        // at least 4 characters and repeatNewPin must equal it. For example, "123" fails the
        // length rule, and "1234" with "1235" fails the match.
        setPinValidators(newPin, repeatNewPin);

        if (FormValidator.validate(fields)) {
            // resetPin takes the security code first and the new PIN second.
            resetPin(securityCode.getText().toString(), newPin.getText().toString());

            dialog.dismiss();
        }
    }

    public static void closeResetPinDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The loading dialog from resetPin is still showing. fetchResetCardInfo therefore skips
     * showing it again, and renderResetCard dismisses it.
     */
    private void onResetPinSuccess(ResetPinResetCardUseCase.Response response) {
        if (isAdded()) {
            ModalDialogs.showInfo(activity, getString(R.string.success), getString(R.string.reset_pin_success));

            fetchResetCardInfo();
        }
    }

    /**
     * Failure path of resetPin. Every error goes to the generic handler once the loading dialog is
     * closed.
     */
    private void onResetPinError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Unlike the card callbacks, this one updates the spinner even when the fragment is detached.
     * The dialog is dismissed if the fragment is attached or the dialog is still showing.
     */
    private void onCitiesLoaded(
            Spinner citySpinner,
            Boolean selectCityOnProvinceChange,
            String provinceCode,
            Spinner districtSpinner,
            CitiesGetListUseCase.Response response
    ) {
        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        cities = new ArrayList<>();
        cities = response.cityList;
        // The placeholder is inserted at index 0 of the received list, so server items start at
        // spinner position 1. CityIndexFinder's result is used directly as a position in this
        // padded list.
        cities.add(0, new City(null, "Selecciona una ciudad"));

        citySpinner.setAdapter(new CityArrayAdapter(activity, R.layout.custom_spinner, cities));

        // True only on the preselecting chain started by onProvincesLoaded. Loads triggered by the
        // spinner listeners pass false, so a city the user picked is not overwritten by the saved
        // one.
        if (selectCityOnProvinceChange) {
            Integer posicionCellarCorrespondiente = CityIndexFinder.find(this.sessionManager.getConsumer().address.city, cities);

            citySpinner.setSelection(posicionCellarCorrespondiente);

            // The chain continues with the preselected city's code and asks onDistrictsLoaded to
            // preselect the saved sector.
            loadDistricts(((City)citySpinner.getSelectedItem()).code, provinceCode, districtSpinner, true);
        }
    }

    /**
     * Failure while loading cities. Like the other address callbacks, it does not check isAdded
     * before running the handler.
     */
    private void onCitiesError(Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }

        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

        actionHandler.performAction();
    }

    /**
     * The district list is padded with a placeholder at index 0, just like the city list, but it
     * stays local and the districts field is not updated.
     */
    private void onDistrictsLoaded(
            Spinner districtSpinner,
            Boolean selectDistrictOnCityChange,
            DistrictsGetListUseCase.Response response
    ) {
        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        List<District> districts = response.districtList;
        districts.add(0, new District(null, "Selecciona un sector"));

        districtSpinner.setAdapter(new DistrictAdapter(activity, R.layout.custom_spinner, districts));

        if (selectDistrictOnCityChange) {
            // The saved sector is looked up only on the preselecting chain. After a user pick, the
            // placeholder stays selected.
            Integer posicionCellarCorrespondiente = DistrictIndexFinder.find(sessionManager.getConsumer().address.sector, districts);

            districtSpinner.setSelection(posicionCellarCorrespondiente);
        }
    }

    private void onDistrictsError(Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }

        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

        actionHandler.performAction();
    }

    /**
     * Always preselects the saved province and always starts the city load with preselection on,
     * so opening the address dialog fills province, city and sector in turn.
     */
    private void onProvincesLoaded(
            Spinner provinceSpinner,
            Spinner citySpinner,
            Spinner districtSpinner,
            ProvincesGetListUseCase.Response response
    ) {
        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        provinces = new ArrayList<>();
        provinces = response.provinceList;
        provinces.add(0, new Province(null, "Selecciona una provincia"));

        provinceSpinner.setAdapter(new ProvinceArrayAdapter(activity, R.layout.custom_spinner, provinces));

        Integer posicionCellarCorrespondiente = ProvinceIndexFinder.find(sessionManager.getConsumer().address.province, provinces);

        provinceSpinner.setSelection(posicionCellarCorrespondiente);

        // The selected province is read back from the spinner instead of from the finder result,
        // so its code always matches what the spinner shows.
        loadCities(((Province)provinceSpinner.getSelectedItem()).code, citySpinner, districtSpinner, true);
    }

    private void onProvincesError(Exception exception) {
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }

        if (isAdded() || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

        actionHandler.performAction();
    }

    /**
     * Field order here is newPin, oldPin, repeatNewPin. The same PIN validators as in
     * onResetPinConfirm are added first.
     */
    private void onChangePinConfirm(
            FormEditText newPin,
            FormEditText oldPin,
            FormEditText repeatNewPin,
            Dialog dialog,
            View view
    ) {
        FormEditText[] fields = new FormEditText[]{ newPin, oldPin, repeatNewPin };

        setPinValidators(newPin, repeatNewPin);

        if (FormValidator.validate(fields)) {
            // changePin takes the old PIN first and the new PIN second. The dialog closes only
            // after a successful validation.
            changePin(oldPin.getText().toString(), newPin.getText().toString());

            dialog.dismiss();
        }
    }

    public static void dismissChangePinDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Like onResetPinSuccess, this leaves the loading dialog open for the refetch, and
     * renderResetCard dismisses it.
     */
    private void onChangePinSuccess(ChangePinResetCardUseCase.Response response) {
        if (isAdded()) {
            ModalDialogs.showInfo(activity, getString(R.string.success), getString(R.string.change_pin_card_success));

            fetchResetCardInfo();
        }
    }

    private void onChangePinError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Silent calls skip everything here, including the dismiss, because changeStatus showed no
     * dialog for them. Any status other than ACTIVE gets the block message, and the card is
     * fetched again only after the user closes the notice.
     */
    private void onChangeStatusSuccess(Boolean silent, String status, ChangeStatusResetCardUseCase.Response response) {
        if (isAdded() && !silent) {
            loadingDialog.dismiss();

            String label = getString(R.string.block_card_success);

            if (status.equals("ACTIVE")) {
                label = getString(R.string.unblock_card_success);
            }

            ModalDialogs.showInfoWithCallback(activity, getString(R.string.success), label, () -> fetchResetCardInfo());
        }
    }

    private void goToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Mirrors onCardInfoError, except that on too many attempts it only deletes the tokens and
     * goes to login, without blocking the card. Silent calls ignore errors entirely.
     */
    private void onChangeStatusError(Boolean silent, Exception exception) {
        if (isAdded() && !silent) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            if (exception.getCause() != null && (exception.getCause().getCause() instanceof LimitAttemptsExeededException ||
                    exception.getCause().getCause() instanceof ExceededLimitOfAttemptsException)) {
                AppHelper.deleteTokens(activity);

                ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.exceeded_limit_of_attempts_error), () -> goToLogin());
            } else if (exception.getCause() != null && exception.getCause().getCause() instanceof IncorrectUsernameOrPasswordException) {
                ModalDialogs.showInfo(activity, "", getIncorrectPasswordMessage(exception));
            } else {
                ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

                actionHandler.performAction();
            }
        }
    }

    /**
     * The request options are hidden directly, without a refetch, so the screen reflects the new
     * order straight away.
     */
    private void onCardOrderSuccess(CreateCardOrderUseCase.Response response) {
        if (isAdded()) {
            loadingDialog.dismiss();

            requestPhysicalCard.setVisibility(View.GONE);
            requestPhysicalCardButton.setVisibility(View.GONE);
            invisiblePosition.setVisibility(View.INVISIBLE);

            ModalDialogs.showInfo(activity, null, getString(R.string.card_order_success));
        }
    }

    /**
     * Failure path of createCardOrder. The address dialog has already closed, so the user has to
     * open it again to retry.
     */
    private void onCardOrderError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Order matters: renderResetCard hides cardInfoLayout, and showCardInfoWithCountdown must then
     * run to reveal the details and start the timer.
     */
    private void onCardInfoLoaded(GetCardInfoUseCase.Response response) {
        if (isAdded()) {
            this.resetCard = response.resetCardInfo;

            renderResetCard();

            showCardInfoWithCountdown();
        }
    }

    /**
     * Runs from the delayed handler posted in showCardInfoWithCountdown, possibly after the
     * fragment has left. The isAdded guard keeps it from touching views or resources then. The CVV
     * text is masked, and the toggle goes back to its show state.
     */
    private void hideCardInfo() {
        if (isAdded()) {
            easyCountDownTextview.setColonColor(ContextCompat.getColor(activity, R.color.red));
            easyCountDownTextview.setTextColor(ContextCompat.getColor(activity, R.color.red));
            cvv.setText("- - -");
            cardInfoLayout.setVisibility(View.GONE);
            cardShowInfo.setVisibility(View.GONE);
            showCardInfo.setText(getString(R.string.show_card_info));
            showCardInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.show_card_info), null);
        }
    }

    /**
     * While the details are visible the countdown is purple. hideCardInfo turns it red when the
     * time runs out.
     */
    public final void showCardInfoWithCountdown() {
        if (isAdded()) {
            showCardInfo.setText(getString(R.string.hidden_card_info));
            showCardInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.hidden_card_info), null);
            cardInfoLayout.setVisibility(View.VISIBLE);
            cardShowInfo.setVisibility(View.VISIBLE);
            // The countdown is restarted from the same three-minute value each time the details
            // are revealed.
            easyCountDownTextview.setTime(0, 0, 3, 0);
            easyCountDownTextview.setTypeFace(ResourcesCompat.getFont(activity, R.font.roboto_medium));
            easyCountDownTextview.startTimer();
            easyCountDownTextview.setColonColor(ContextCompat.getColor(activity, R.color.text_color_purple));
            easyCountDownTextview.setTextColor(ContextCompat.getColor(activity, R.color.text_color_purple));
            // Hide the card details again shortly after the three-minute countdown ends
            new Handler(Looper.getMainLooper()).postDelayed(this::hideCardInfo, 180500);
        }
    }

    /**
     * The timer is stopped before Home is shown, so it does not keep counting once this fragment
     * is replaced.
     */
    @Override
    public void goBack() {
        easyCountDownTextview.stopTimer();
        activity.showFragment(Home.class);
    }

    /**
     * Sends the session userId and the loaded card's id with the reason. The loading dialog stays
     * open until the refetch triggered on success renders again.
     */
    public final void cancelCardWithReason(String reason) {
        if (isAdded()) {
            loadingDialog.show();
        }

        CancelResetCardUseCase useCase = new CancelResetCardUseCase(AppConfig.endpoints.cancelResetCardEndpoint);

        CancelResetCardUseCase.Request request = new CancelResetCardUseCase.Request(new CancelResetCard(
                this.sessionManager.getConsumer().userId,
                this.resetCard.id,
                reason
        ));

        new UseCaseExecutor<>(useCase, response -> onCancelCardSuccess(response), throwable -> onCancelCardError(throwable)).execute(request);
    }

    /**
     * The card layout is hidden straight away. The refetch then shows the request layout or the
     * next card, and closes the loading dialog.
     */
    private void onCancelCardSuccess(CancelResetCardUseCase.Response response) {
        if (isAdded()) {
            resetCardLayout.setVisibility(View.GONE);

            ModalDialogs.showInfo(activity, getString(R.string.success), getString(R.string.cancel_card_success));

            fetchResetCardInfo();
        }
    }

    /**
     * Failure path of cancelCardWithReason. The card layout stays as it was.
     */
    private void onCancelCardError(Exception exception) {
        if (isAdded()) {
            if(AppConfig.DEBUG) {
                exception.printStackTrace();
            }

            loadingDialog.dismiss();

            ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, activity);

            actionHandler.performAction();
        }
    }

    /**
     * Besides confirming a PIN change, the dialog offers a reset option, handled by
     * onChangePinOptionClick, for a user who does not know the old PIN.
     */
    public final void showChangePinDialog() {
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_change_pin_virtual_card);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FormEditText newPin = dialog.findViewById(R.id.newPin);
        FormEditText repeatNewPin = dialog.findViewById(R.id.repeatNewPin);
        FormEditText oldPin = dialog.findViewById(R.id.oldPin);
        TextView message = dialog.findViewById(R.id.message);
        LinearLayout resetPinLayout = dialog.findViewById(R.id.resetPin);
        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView close = dialog.findViewById(R.id.close);

        message.setText(getString(R.string.change_pin_message));

        confirm.setOnClickListener(view -> onChangePinConfirm(newPin, oldPin, repeatNewPin, dialog, view));

        resetPinLayout.setOnClickListener(view -> onChangePinOptionClick(dialog, view));

        close.setOnClickListener(view -> dismissChangePinDialog(dialog, view));

        dialog.show();
    }

    /**
     * Confirming the prompt requests an OTP, and its success callback opens the reset dialog.
     * Cancelling opens the reset dialog directly, without a new code. Either way, the change PIN
     * dialog is closed.
     */
    private void onChangePinOptionClick(Dialog dialog, View view) {
        ModalDialogs.showSimpleConfirmWithCancel(activity, null, getString(R.string.opt_message_reset_pin), () -> requestOtp(), () -> showResetPinDialog());

        dialog.dismiss();
    }

    /**
     * Carries userId, card id, old PIN and new PIN. Success triggers a refetch.
     */
    public final void changePin(String oldPin, String newPin) {
        if (isAdded()) {
            loadingDialog.show();
        }

        ChangePinResetCardUseCase useCase = new ChangePinResetCardUseCase(AppConfig.endpoints.changePinResetCardEndpoint);

        ChangePinResetCardUseCase.Request request = new ChangePinResetCardUseCase.Request(new ChangePinResetCard(
                this.sessionManager.getConsumer().userId,
                this.resetCard.id,
                oldPin,
                newPin
        ));

        new UseCaseExecutor<>(useCase, response -> onChangePinSuccess(response), throwable -> onChangePinError(throwable)).execute(request);
    }

    /**
     * silent=true skips the loading dialog and makes both callbacks do nothing. pin is null when
     * blocking and carries the 4 typed digits when unblocking. The status string fills two
     * constructor arguments.
     */
    public final void changeStatus(String status, String pin, Boolean silent) {
        if (isAdded() && !silent) {
            loadingDialog.show();
        }

        ChangeStatusResetCardUseCase useCase = new ChangeStatusResetCardUseCase(AppConfig.endpoints.changeStatusResetCardEndpoint);

        ChangeStatusResetCardUseCase.Request request = new ChangeStatusResetCardUseCase.Request(new ChangeStatusResetCard(
                this.sessionManager.getConsumer().userId,
                this.resetCard.id,
                status,
                pin,
                status
        ));

        new UseCaseExecutor<>(useCase, response -> onChangeStatusSuccess(silent, status, response), throwable -> onChangeStatusError(silent, throwable)).execute(request);
    }

    /**
     * Blocking sends no PIN. Unblocking goes through showCardInfoPinDialog(true) instead.
     */
    private void blockCard() {
        changeStatus("INACTIVE", null, false);
    }

    /**
     * Every cancel sends the same fixed reason text.
     */
    private void confirmCancelCard() {
        cancelCardWithReason("cancel card");
    }

    /**
     * Only the address text comes from the dialog. Nationality and country are taken from the
     * saved consumer address.
     */
    public final void createCardOrder(String address) {
        if (isAdded()) {
            loadingDialog.show();
        }

        CreateCardOrderUseCase useCase = new CreateCardOrderUseCase(AppConfig.endpoints.createCardOrderEndpoint);

        CreateCardOrderUseCase.Request request = new CreateCardOrderUseCase.Request(new CreateCardOrder(
                this.sessionManager.getConsumer().userId,
                this.sessionManager.getConsumer().address.nationality,
                this.sessionManager.getConsumer().address.country,
                address
        ));

        new UseCaseExecutor<>(useCase, response -> onCardOrderSuccess(response), throwable -> onCardOrderError(throwable)).execute(request);
    }

    /**
     * Precondition: exception.getCause() is non-null, which both callers check first. The deepest
     * available message is used: the second-level cause's message, or the first-level cause's if
     * there is no second level.
     */
    public final String getIncorrectPasswordMessage(Exception exception) {
        String caseError = exception.getCause().getCause() == null ? exception.getCause().getMessage() : exception.getCause().getCause().getMessage();

        String[] startIndex = caseError.split(":", 2);

        Integer attempts = 0;

        try {
            // The text after the first colon is read as the number of attempts used, out of 3. For
            // example, "error: 1" gives 3 - 1 = 2 remaining. If that text is not a number,
            // attempts stays 0.
            attempts = 3 - Integer.parseInt(startIndex[1].trim());
        } catch (NumberFormatException ignored) {
        }

        // Every "#" in the string resource is replaced with the remaining count.
        String message = getString(R.string.incorrect_username_or_password_error).replace("#", String.valueOf(attempts));

        AppHelper.logDebug("MENSAGE DE ATTEMNPTS=== " + message);

        return message;
    }

    /**
     * The loading dialog is shown only if it is not already up, because this can run right after
     * the PIN dialog closes. The PIN goes to the server with the user and card ids.
     */
    public final void getCardInfo(String pin) {
        if (isAdded() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        GetCardInfoUseCase useCase = new GetCardInfoUseCase(AppConfig.endpoints.getCardInfoEndpoint);

        GetCardInfoUseCase.Request request = new GetCardInfoUseCase.Request(new GetCardInfo(
                this.sessionManager.getConsumer().userId,
                this.resetCard.id,
                pin
        ));

        new UseCaseExecutor<>(useCase, response -> onCardInfoLoaded(response), throwable -> onCardInfoError(throwable)).execute(request);
    }

    /**
     * Re-entry point after most actions. The dialog guard avoids a second show when a previous
     * request left it open.
     */
    public final void fetchResetCardInfo() {

        if (isAdded() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        GetResetCardInfoUseCase useCase = new GetResetCardInfoUseCase(AppConfig.endpoints.getResetCardInfoEndpoint);

        GetResetCardInfoUseCase.Request request = new GetResetCardInfoUseCase.Request(new UserId(this.sessionManager.getConsumer().userId.toString()));
        new UseCaseExecutor<>(useCase, response -> onResetCardInfoLoaded(response), throwable -> onResetCardInfoError(throwable)).execute(request);
    }

    /**
     * Shows no loading dialog of its own. When called from onResetCardInfoLoaded the dialog is
     * already showing, and when called from renderResetCard it runs in the background.
     */
    public final void fetchCardOrders() {
        GetCardOrdersUseCase useCase = new GetCardOrdersUseCase(AppConfig.endpoints.getCardOrderEndpoint);

        GetCardOrdersUseCase.Request request = new GetCardOrdersUseCase.Request(new UserId(this.sessionManager.getConsumer().userId.toString()));
        new UseCaseExecutor<>(useCase, response -> onCardOrdersLoaded(response), throwable -> onCardOrdersError(throwable)).execute(request);
    }

    /**
     * Both OTP request fields are sent as null. Success opens the reset PIN dialog.
     */
    public final void requestOtp() {
        if (isAdded()) {
            loadingDialog.show();
        }

        CreateOTPCodeUseCase useCase = new CreateOTPCodeUseCase(AppConfig.endpoints.createOTPCodeEndpoint);

        CreateOTPCodeUseCase.Request request = new CreateOTPCodeUseCase.Request(new CreateOpt(
                null, null
        ));

        new UseCaseExecutor<>(useCase, response -> onOtpCreated(response), throwable -> onOtpError(throwable)).execute(request);
    }

    /**
     * Registers a card using the consumer's id, phone, name and surname, together with the fixed
     * values "+1" and "ES".
     */
    public final void registerResetCard() {
        if (isAdded()) {
            loadingDialog.show();
        }

        RegisterResetCardUseCase useCase = new RegisterResetCardUseCase(AppConfig.endpoints.registerResetCardEndpoint);

        RegisterResetCardUseCase.Request request = new RegisterResetCardUseCase.Request(new RegisterResetCard(
                this.sessionManager.getConsumer().userId,
                "+1",
                this.sessionManager.getConsumer().phone,
                "ES",
                this.sessionManager.getConsumer().name,
                this.sessionManager.getConsumer().surname
        ));

        new UseCaseExecutor<>(useCase, response -> onRegisterResetCardSuccess(response), throwable -> onRegisterResetCardError(throwable)).execute(request);
    }

    /**
     * A shared gate before registration, activation and physical card requests. Next closes it and
     * runs the given callback, while close just dismisses. It fills the whole screen.
     */
    public final void showRequestPhysicalCardDialog(ActionCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_request_physical_card_message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView close = dialog.findViewById(R.id.close);
        Button next = dialog.findViewById(R.id.next);

        next.setOnClickListener(view -> onRequestDialogNext(dialog, callback, view));

        close.setOnClickListener(view -> dismissRequestDialog(dialog, view));

        dialog.show();
    }

    /**
     * Cascading address picker: provinces load first, and each list arrival preselects the saved
     * value and loads the next level. User changes made through the listeners load the next level
     * without preselection.
     */
    public final void showPhysicalCardAddressDialog() {
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_request_physical_card);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FormEditText street = dialog.findViewById(R.id.street);
        FormEditText number = dialog.findViewById(R.id.number);
        FormEditText buildingName = dialog.findViewById(R.id.buildingName);
        Spinner provinceSpinner = dialog.findViewById(R.id.province);
        Spinner citySpinner = dialog.findViewById(R.id.city);
        Spinner districtSpinner = dialog.findViewById(R.id.district);
        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView close = dialog.findViewById(R.id.close);

        // Each opening starts from fresh lists that hold only a placeholder with a null code, so
        // the spinners have something to show and onAddressConfirm rejects a missing pick.
        this.provinces = new ArrayList<>();
        this.cities = new ArrayList<>();
        this.districts = new ArrayList<>();
        this.provinces.add(0, new Province(null, "Selecciona una provincia"));
        this.cities.add(0, new City(null, "Selecciona una ciudad"));
        this.districts.add(0, new District(null, "Selecciona un sector"));

        provinceSpinner.setAdapter(new ProvinceArrayAdapter(activity, R.layout.custom_spinner, this.provinces));
        citySpinner.setAdapter(new CityArrayAdapter(activity, R.layout.custom_spinner, this.cities));
        districtSpinner.setAdapter(new DistrictAdapter(activity, R.layout.custom_spinner, this.districts));

        loadProvinces(provinceSpinner, citySpinner, districtSpinner);

        // Street and number are prefilled from the saved address. The building name starts empty.
        street.setText(this.sessionManager.getConsumer().address.street);
        number.setText(this.sessionManager.getConsumer().address.street_number);

        // The listeners are attached after loadProvinces starts, and they also react to the
        // programmatic selections made once the lists arrive.
        // The province and city whose lists are shown. The preselecting chain loads the saved
        // ones, and a listener loads the next list only when its selection moves off these.
        final String[] shownProvince = {sessionManager.getConsumer().address.province};
        final String[] shownCity = {sessionManager.getConsumer().address.city};

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A placeholder pick has a null code and loads nothing. The city list then keeps
                // whatever it showed before.
                Province newProvince = (Province) parent.getSelectedItem();

                // setSelection in the load chain also fires this listener, once or more. Skipping
                // the province already shown stops a second city load from racing the preselecting
                // one started in onProvincesLoaded.
                if (newProvince.code != null && !newProvince.description.equals(shownProvince[0])) {
                    shownProvince[0] = newProvince.description;
                    fetchCitiesFor(ResetCardsHome.this, newProvince.code, citySpinner, districtSpinner, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Province newProvince = (Province) provinceSpinner.getSelectedItem();
                City newCity = (City) parent.getSelectedItem();

                // Districts are reloaded whenever another city than the one shown is picked. The
                // saved values are filled in by the preselecting chain instead.
                if (newProvince.code != null
                        && newCity.code != null
                        && !newCity.description.equals(shownCity[0])) {
                    shownCity[0] = newCity.description;
                    fetchDistrictsFor(ResetCardsHome.this, newCity.code, newProvince.code, districtSpinner, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        confirm.setOnClickListener(view -> onAddressConfirm(street, number, provinceSpinner, citySpinner, districtSpinner, buildingName, dialog, view));

        close.setOnClickListener(view -> closeAddressDialog(dialog, view));

        dialog.show();
    }

    /**
     * The loading dialog shown here is dismissed by onCitiesLoaded or onCitiesError.
     */
    public final void loadCities(String provinceCode, Spinner citySpinner, Spinner districtSpinner, Boolean selectCityOnProvinceChange) {
        if (isAdded()) {
            loadingDialog.show();
        }

        CitiesGetListUseCase useCase = new CitiesGetListUseCase(AppConfig.endpoints.citiesGetListEndpoint);

        // The filter carries a fixed first value, the province code and no city. loadDistricts and
        // loadProvinces use the same first value.
        CitiesGetListUseCase.Request request = new CitiesGetListUseCase.Request(new AddressesFilters(
                "40",
                provinceCode,
                null
        ));

        new UseCaseExecutor<>(useCase,
                response -> onCitiesLoaded(citySpinner, selectCityOnProvinceChange, provinceCode, districtSpinner, response),
                throwable -> onCitiesError(throwable)
        ).execute(request);
    }

    /**
     * Adds the city code to the same filter. The loading dialog is dismissed by onDistrictsLoaded
     * or onDistrictsError.
     */
    public final void loadDistricts(String cityCode, String provinceCode, Spinner districtSpinner, Boolean selectDistrictOnCityChange) {
        if (isAdded()) {
            loadingDialog.show();
        }

        DistrictsGetListUseCase useCase = new DistrictsGetListUseCase(AppConfig.endpoints.districtGetListEndpoint);

        DistrictsGetListUseCase.Request request = new DistrictsGetListUseCase.Request(new AddressesFilters(
                "40",
                provinceCode,
                cityCode
        ));

        new UseCaseExecutor<>(useCase,
                response -> onDistrictsLoaded(districtSpinner, selectDistrictOnCityChange, response),
                throwable -> onDistrictsError(throwable)
        ).execute(request);
    }

    /**
     * Unlike loadCities and loadDistricts, this shows no loading dialog. The caller,
     * openPhysicalCardRequest, has already shown one.
     */
    public final void loadProvinces(Spinner provinceSpinner, Spinner citySpinner, Spinner districtSpinner) {
        ProvincesGetListUseCase useCase = new ProvincesGetListUseCase(AppConfig.endpoints.provincesGetListEndpoint);

        ProvincesGetListUseCase.Request request = new ProvincesGetListUseCase.Request(new AddressesFilters(
                "40",
                null,
                null
        ));

        new UseCaseExecutor<>(
                useCase,
                response -> onProvincesLoaded(provinceSpinner, citySpinner, districtSpinner, response),
                throwable -> onProvincesError(throwable)
        ).execute(request);
    }

    /**
     * Sends the new PIN together with the security code entered in the reset dialog, for the
     * loaded card.
     */
    public final void resetPin(String securityCode, String newPin) {
        if (isAdded()) {
            loadingDialog.show();
        }

        ResetPinResetCardUseCase useCase = new ResetPinResetCardUseCase(AppConfig.endpoints.resetPinResetCardEndpoint);

        ResetPinResetCardUseCase.Request request = new ResetPinResetCardUseCase.Request(new ResetPinVirtualCard(
                this.sessionManager.getConsumer().userId,
                this.resetCard.id,
                newPin,
                securityCode
        ));

        new UseCaseExecutor<>(useCase, response -> onResetPinSuccess(response), throwable -> onResetPinError(throwable)).execute(request);
    }

    /**
     * Draws the loaded resetCard. The dismiss at the top ends the fetch chain, so the order lookup
     * for virtual cards runs with no dialog.
     */
    public final void renderResetCard() {
        if (isAdded()) {
            loadingDialog.dismiss();

            requestCardsLayout.setVisibility(View.GONE);
            cardInfoLayout.setVisibility(View.GONE);
            notCard.setVisibility(View.GONE);
            optionsCardsLayout.setVisibility(View.VISIBLE);
            resetCardLayout.setVisibility(View.VISIBLE);
            pin.setVisibility(View.VISIBLE);

            // Virtual cards have no PIN button, and the physical request option depends on their
            // orders. Physical cards instead show either the activation button or the PIN button,
            // and never the physical request button.
            if ("VIRTUAL".equals(this.resetCard.card_type)) {
                pin.setVisibility(View.GONE);

                fetchCardOrders();
            } else {
                loadingDialog.dismiss();

                if ("ACTIVATION_NEEDED".equals(this.resetCard.status)) {
                    pin.setVisibility(View.GONE);
                    active.setVisibility(View.VISIBLE);
                } else {
                    pin.setVisibility(View.VISIBLE);
                    active.setVisibility(View.GONE);
                }

                requestPhysicalCardButton.setVisibility(View.GONE);
                invisiblePosition.setVisibility(View.INVISIBLE);
            }

            // The status drives five views. INACTIVE gives the unblock label and icon, shows the
            // blocked image and text, and hides the reveal toggle. ACTIVE gives the block label
            // and shows the toggle. Any other status, such as ACTIVATION_NEEDED, gives the block
            // label and hides the toggle.
            block.setText(getString("INACTIVE".equals(this.resetCard.status) ? R.string.unblock_card : R.string.block_card));
            block.setCompoundDrawablesWithIntrinsicBounds(null, "INACTIVE".equals(this.resetCard.status) ? ContextCompat.getDrawable(activity, R.mipmap.unblock_circle) : ContextCompat.getDrawable(activity, R.mipmap.block_circle), null, null);
            blockedCard.setVisibility("INACTIVE".equals(this.resetCard.status) ? View.VISIBLE : View.GONE);
            blockedCardText.setVisibility("INACTIVE".equals(this.resetCard.status) ? View.VISIBLE : View.GONE);
            showCardInfo.setVisibility("ACTIVE".equals(this.resetCard.status) ? View.VISIBLE : View.GONE);
            // The card number is shown in groups of four. The copy handler copies the raw
            // unformatted value.
            cardNumber.setText(formatCardNumber(this.resetCard.card_number));
            expired.setText(this.resetCard.expiration_date);
            cvv.setText(this.resetCard.cvv);
        }
    }

    /**
     * Both rules use AndValidator wrappers: at least 4 characters for the new PIN, and the repeat
     * field must equal the new PIN.
     */
    public final void setPinValidators(FormEditText newPin, FormEditText repeatNewPin) {
        newPin.addValidator(new AndValidator(new MinLengthValidator(getString(R.string.input_pin_min_length_error), 4)));
        repeatNewPin.addValidator(new AndValidator(new SameValueValidator(newPin, getString(R.string.input_pin_compare_error))));
    }

    /**
     * Used both after an OTP request and directly from the cancel choice in
     * onChangePinOptionClick.
     */
    public final void showResetPinDialog() {
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_reset_pin_virtual_card);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FormEditText newPin = dialog.findViewById(R.id.newPin);
        FormEditText repeatNewPin = dialog.findViewById(R.id.repeatNewPin);
        FormEditText securityCode = dialog.findViewById(R.id.securityCode);
        TextView message = dialog.findViewById(R.id.message);
        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView close = dialog.findViewById(R.id.close);

        message.setText(getString(R.string.reset_pin_message));

        confirm.setOnClickListener(view -> onResetPinConfirm(newPin, securityCode, repeatNewPin, dialog, view));
        close.setOnClickListener(view -> closeResetPinDialog(dialog, view));

        dialog.show();
    }

    /**
     * Bound to taps on the PIN dots, so the hidden numeric input can be focused again after the
     * keyboard was closed.
     */
    private void showKeyboard(EditText keyboardNumeric, View view) {
        AppHelper.showKeyboard(activity, keyboardNumeric);
    }

    // Inserts a space after every group of four characters except the last one
    public static String formatCardNumber(String number){
        // A null number is returned as null. Otherwise, for example, "1234567812345678" becomes
        // "1234 5678 1234 5678", and the negative lookahead keeps a trailing space off the end.
        if(number == null)
            return null;

        return number.replaceAll(".{4}(?!$)", "$0" + ' ');
    }

    public static void closePinDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The same 4-digit PIN entry serves two purposes. With active=true the PIN unblocks the card,
     * and with active=false it fetches the card details.
     */
    public final void showCardInfoPinDialog(Boolean active) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_pass_card_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout pinViewPoints = dialog.findViewById(R.id.pinViewPoints);
        EditText pinInput = dialog.findViewById(R.id.keyboardNumeric);
        TextView close = dialog.findViewById(R.id.close);

        AppHelper.showKeyboard(activity, pinInput);

        // Draws 4 empty dots to start with. Each text change redraws them with as many filled as
        // there are typed characters.
        AppHelper.addCredentialPoints(activity, pinViewPoints, 4, 0, true);

        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppHelper.addCredentialPoints(getDashboard(ResetCardsHome.this), pinViewPoints, 4, s.length(), true);

                // The request fires as soon as the fourth digit is typed, with no confirm button.
                // The dialog closes after the request starts.
                if (pinInput.length() == 4) {
                    AppHelper.hideKeyboard(getDashboard(ResetCardsHome.this), pinInput);

                    if (active) {
                        changeCardStatusFor(ResetCardsHome.this, "ACTIVE", s.toString(), false);
                    } else {
                        fetchCardInfoFor(ResetCardsHome.this, s.toString());
                    }

                    dialog.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pinViewPoints.setOnClickListener(view -> showKeyboard(pinInput, view));

        close.setOnClickListener(view -> closePinDialog(dialog, view));

        dialog.show();
    }

    /**
     * Static helpers that take the fragment explicitly, so code inside anonymous listeners can
     * reach its members without qualified this.
     */
    public static Dashboard getDashboard(ResetCardsHome fragment) {
        return fragment.activity;
    }

    public static void fetchCitiesFor(
            ResetCardsHome fragment,
            String provinceCode,
            Spinner citySpinner,
            Spinner districtSpinner,
            Boolean selectCityOnProvinceChange
    ) {
        fragment.loadCities(provinceCode, citySpinner, districtSpinner, selectCityOnProvinceChange);
    }

    public static void fetchDistrictsFor(
            ResetCardsHome fragment,
            String cityCode,
            String provinceCode,
            Spinner districtSpinner,
            Boolean selectDistrictOnCityChange
    ) {
        fragment.loadDistricts(cityCode, provinceCode, districtSpinner, selectDistrictOnCityChange);
    }

    public static void changeCardStatusFor(ResetCardsHome fragment, String status, String pin, Boolean silent) {
        fragment.changeStatus(status, pin, silent);
    }

    public static void fetchCardInfoFor(ResetCardsHome fragment, String pin) {
        fragment.getCardInfo(pin);
    }

    public static ConsumerProfileStorage getSessionManager(ResetCardsHome fragment) {
        return fragment.sessionManager;
    }

    /**
     * Runs the callback before dismissing, the reverse of onRequestDialogNext.
     */
    public static void confirmAndDismiss(ActionCallback callback, Dialog dialog) {
        if (callback != null) {
            callback.call();
        }

        dialog.dismiss();
    }

    /**
     * Does nothing unless the box is checked. When it is, the consumer info is updated and the
     * original action then runs before the dialog closes.
     */
    private void onTermsAcceptClick(CheckBox acceptTerms, ActionCallback callback, Dialog dialog, View view) {
        if (acceptTerms.isChecked()) {
            ConsumerActions.updateConsumerInfo(activity, loadingDialog, () -> confirmAndDismiss(callback, dialog));
        }
    }

    public static void dismissTermsDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void openTermsLink(View view) {
        AppHelper.openUrl(activity, Uri.parse("http://www.cards.example/terminosycondiciones"));
    }

    /**
     * Accept is enabled, with the purple background, only while the box is checked. Unchecking
     * disables it again.
     */
    private void updateButtonState(Button accept, CompoundButton checkbox, boolean checked) {
        if (checked) {
            accept.setEnabled(true);
            accept.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_purple));
        } else {
            accept.setEnabled(false);
            accept.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_purple_disable));
        }
    }

    /**
     * Shown when the consumer has not accepted the terms. The callback is the action that was
     * blocked, so it runs again after acceptance.
     */
    public final void showTermsDialog(ActionCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_card_terms);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CheckBox acceptTerms = dialog.findViewById(R.id.accept_terms);
        TextView termsAndConditions = dialog.findViewById(R.id.termsAndConditions);
        Button accept = dialog.findViewById(R.id.accept);
        ImageView close = dialog.findViewById(R.id.close);

        termsAndConditions.setOnClickListener(this::openTermsLink);

        acceptTerms.setOnCheckedChangeListener((checkBox, isChecked) -> updateButtonState(accept, checkBox, isChecked));

        accept.setOnClickListener(view -> onTermsAcceptClick(acceptTerms, callback, dialog, view));

        close.setOnClickListener(view -> dismissTermsDialog(dialog, view));

        dialog.show();
    }

    // Butterknife methods
    @OnClick(R.id.cardNumber)
    public void cardNumber() {
        // Copies the full unformatted card number from resetCard, so this needs a loaded card.
        Toast toast = Toast.makeText(activity, getString(R.string.copy), Toast.LENGTH_SHORT);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.copy), this.resetCard.card_number);
        clipboard.setPrimaryClip(clip);
        toast.show();
    }

    @OnClick(R.id.registerCard)
    public void registerCard() {
        // Without accepted terms, the terms dialog opens with this same method as its callback, so
        // the check runs again afterwards.
        if (!this.sessionManager.getConsumer().acceptTerms) {
            showTermsDialog(this::registerCard);

            return;
        }

        // After the info gate, registration continues in the QR scanner in register mode.
        showRequestPhysicalCardDialog(this::goToQrScannerForRegistration);
    }

    @OnClick(R.id.requestPhysicalCard)
    public void requestPhysicalCard() {
        if (!this.sessionManager.getConsumer().acceptTerms) {
            showTermsDialog(this::requestPhysicalCard);

            return;
        }

        // Unlike registerCard, the info gate here leads to the address dialog through
        // openPhysicalCardRequest.
        if (isAdded()) {
            showRequestPhysicalCardDialog(this::openPhysicalCardRequest);
        }
    }

    @OnClick(R.id.requestPhysicalCardButton)
    public void requestPhysicalCardButton() {
        if (isAdded()) {
            // A blocked card cannot order a physical card. The notice is shown and nothing else
            // happens.
            if ("INACTIVE".equals(resetCard.status)) {
                ModalDialogs.showInfo(activity, null, getString(R.string.blocked_card_message));

                return;
            }

            showRequestPhysicalCardDialog(this::openPhysicalCardRequestFromButton);
        }
    }

    @OnClick(R.id.requestVirtualCard)
    public void requestVirtualCard() {
        if (!this.sessionManager.getConsumer().acceptTerms) {
            showTermsDialog(this::requestVirtualCard);

            return;
        }

        // After confirmation, registerResetCard requests a virtual card with the consumer's saved
        // details.
        ModalDialogs.showSimpleConfirm(activity, "", getString(R.string.request_virtual_card_modal_message), () -> registerResetCard());
    }

    @OnClick(R.id.showCardInfo)
    public void showCardInfo() {
        // A blocked card cannot reveal its details. The notice is shown instead.
        if ("INACTIVE".equals(resetCard.status)) {
            ModalDialogs.showInfo(activity, null, getString(R.string.blocked_card_message));

            return;
        }

        // Hidden details need the PIN dialog, and onCardInfoLoaded shows them later. Opening the
        // dialog does not change the visibility, so the second check below does not run on the
        // same tap.
        if (cardInfoLayout.getVisibility() != View.VISIBLE) {
            showCardInfoPinDialog(false);
        }

        // Visible details are hidden at once, without waiting for the countdown.
        if (cardInfoLayout.getVisibility() == View.VISIBLE) {
            showCardInfo.setText(getString(R.string.show_card_info));
            showCardInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.show_card_info), null);
            cardShowInfo.setVisibility(View.GONE);
            cardInfoLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.transactions)
    public void transactions() {
        Dashboard dashboardActivity = activity;
        dashboardActivity.showFragment(ResetCardTransactionsList.class);
    }

    @OnClick(R.id.cancelCard)
    public void cancelCard() {
        ModalDialogs.showSimpleConfirm(activity, getString(R.string.cancel_card), getString(R.string.cancel_card_message), () -> confirmCancelCard());
    }

    @OnClick(R.id.block)
    public void block() {
        // For a blocked card this button unblocks with a PIN. Otherwise it asks for confirmation
        // and blocks without one.
        if ("INACTIVE".equals(resetCard.status)) {
            showCardInfoPinDialog(true);
        } else {
            ModalDialogs.showSimpleConfirm(activity, null, getString(R.string.block_card_message), () -> blockCard());
        }
    }

    @OnClick(R.id.pin)
    public void pin() {
        // Blocked cards cannot change their PIN. renderResetCard decides whether this button is
        // visible at all.
        if ("INACTIVE".equals(resetCard.status)) {
            ModalDialogs.showInfo(activity, null, getString(R.string.blocked_card_message));

            return;
        }

        showChangePinDialog();
    }

    @OnClick(R.id.active)
    public void active() {
        // Activation, shown only for ACTIVATION_NEEDED physical cards, goes through the info gate
        // to the QR scanner with register=false.
        if ("INACTIVE".equals(resetCard.status)) {
            ModalDialogs.showInfo(activity, null, getString(R.string.blocked_card_message));

            return;
        }

        showRequestPhysicalCardDialog(this::goToQrScannerForActivation);
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    private void goToQrScannerForActivation() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("register", false);
        activity.showFragmentWithArgs(QrScannerResetCards.class, bundle);
    }

    /**
     * The activity, loading dialog and session storage are set up here, before onCreateView, whose
     * fetchResetCardInfo call uses all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = (Dashboard) getActivity();

        loadingDialog = new LoadingDialog(activity);

        sessionManager = new ConsumerProfileStorage(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound before any field access. The loading request is started
        // last, once the initial visibility is set.
        View view = inflater.inflate(R.layout.reset_cards_home, container, false);

        ButterKnife.bind(this, view);

        // Until the first response arrives only the no-card image is shown. onResetCardInfoLoaded
        // then chooses between the card layout and the request layout.
        notCard.setVisibility(View.VISIBLE);
        requestCardsLayout.setVisibility(View.GONE);
        optionsCardsLayout.setVisibility(View.GONE);
        resetCardLayout.setVisibility(View.GONE);

        // The countdown's font is set once here and set again each time showCardInfoWithCountdown
        // restarts it.
        Typeface typeFace = ResourcesCompat.getFont(activity, R.font.roboto_medium);

        easyCountDownTextview.setTypeFace(typeFace);

        fetchResetCardInfo();

        return view;
    }
}
