/*
 * Runs the address step of registration. It takes the RegisterBasic received from the previous
 * screen, fills three linked spinners (province, then city, then district) from backend lists, and
 * on next copies the data with the chosen address into a new RegisterBasic for
 * RegisterSetUserDataRegister. Every list fetch runs as the callback of
 * ConsumerActions.loginClient. Choosing a province loads its cities, and choosing a city loads its
 * districts. Each list starts with a placeholder item whose code is null, and that null code is
 * how the code tells "nothing chosen" apart from a real choice. Session tokens are deleted on back
 * and on destroy.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.AddressesFilters;
import com.selvatro.reset.entities.City;
import com.selvatro.reset.entities.District;
import com.selvatro.reset.entities.Province;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.useCase.addresses.CitiesGetListUseCase;
import com.selvatro.reset.useCase.addresses.DistrictsGetListUseCase;
import com.selvatro.reset.useCase.addresses.ProvincesGetListUseCase;
import com.renvilia.consumer.R;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import app.dialogs.ModalDialogs;

import java.util.ArrayList;
import java.util.List;

import ui.adapters.DistrictAdapter;
import ui.adapters.CityArrayAdapter;
import ui.adapters.SelectableOptionArrayAdapter;
import ui.adapters.ProvinceArrayAdapter;

import config.AppConfig;

import country.CountryList;
import country.CountryEntry;

import validation.FormValidator;

public class RegisterSetAddress extends Activity {

    /**
     * Shared by all fetches: the city and district loads show it, and every response or error
     * handler dismisses it if it is still showing.
     */
    public LoadingDialog loadingDialog;
    public Activity activity;

    @BindView(R.id.street)
    public FormEditText street;

    @BindView(R.id.city)
    public Spinner city;

    @BindView(R.id.number)
    public FormEditText number;

    @BindView(R.id.buildingName)
    public FormEditText buildingName;

    @BindView(R.id.province)
    public Spinner province;

    @BindView(R.id.country)
    public Spinner country;

    @BindView(R.id.district)
    public Spinner district;

    /**
     * Received through the "basicRegister" intent extra and passed on with the same key. It is
     * replaced only in next, just before the screen finishes.
     */
    public RegisterBasic basicRegister;

    /**
     * After resetSpinners or a list response, index 0 of each list holds the placeholder with a
     * null code, and real entries start at index 1.
     */
    public List<Province> provinces = new ArrayList<Province>();
    public List<City> cities = new ArrayList<City>();
    public List<District> districts = new ArrayList<District>();

    @OnClick
    public void next() {
        // Only street is validated by FormValidator; number and building name may be empty.
        if (FormValidator.validate(new FormEditText[]{street})) {

            CountryEntry sCountry = (CountryEntry) country.getSelectedItem();
            Province sProvince = (Province) province.getSelectedItem();
            City sCity = (City) city.getSelectedItem();
            District sDistrict = (District) district.getSelectedItem();

            // The three selections are checked in order, and the first level still on its
            // placeholder shows an error whose callback reloads that level's list. Example: a
            // province is chosen but the city is still the placeholder, so the city error appears
            // and closing it reloads the cities of that province.
            if (sProvince != null && sProvince.code != null) {
                if (sCity != null && sCity.code != null) {
                    if (sDistrict != null && sDistrict.code != null) {

                        // Every field carries over from the received RegisterBasic except the
                        // country name, two fixed values, the description and code of each
                        // selection, and the three text fields.
                        basicRegister = new RegisterBasic(
                                basicRegister.name,
                                basicRegister.middle_name,
                                basicRegister.surname,
                                basicRegister.family_name,
                                basicRegister.password,
                                basicRegister.prefix,
                                basicRegister.phone,
                                basicRegister.email,
                                sCountry.name,
                                basicRegister.nationality,
                                basicRegister.nationality_id,
                                "DOM",
                                "40",
                                sProvince.description,
                                sProvince.code,
                                sCity.description,
                                sCity.code,
                                sDistrict.description,
                                sDistrict.code,
                                street.getText().toString(),
                                number.getText().toString(),
                                buildingName.getText().toString(),
                                basicRegister.birthDate,
                                basicRegister.gender,
                                basicRegister.idNum,
                                basicRegister.typeDocument,
                                basicRegister.avatar,
                                basicRegister.national_identity_document,
                                basicRegister.national_identity_document_back,
                                basicRegister.validation_document_id,
                                basicRegister.job
                        );
                        // The updated RegisterBasic goes forward as an extra, and finish removes
                        // this screen so back from the next step does not return here.
                        Intent i = new Intent(activity, RegisterSetUserDataRegister.class);
                        i.putExtra("basicRegister", basicRegister);
                        startActivity(i);
                        finish();


                    } else {
                        ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.district_spinner_is_void), () -> loadDistrictsForCityAsync(sCity));
                    }
                } else {
                    ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.city_spinner_is_void), () -> loadCitiesForProvinceAsync(sProvince));
                }
            } else {
                ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.province_spinner_is_void), () -> reloadProvincesAsync());
            }

        }
    }

    /**
     * Each reload goes through loginClient, which is given the loading dialog and runs the load as
     * its callback.
     */
    private void reloadProvincesAsync() {
        ConsumerActions.loginClient(activity, loadingDialog, this::loadProvinces);
    }

    private void loadCitiesForProvince(Province province) {
        loadCitiesForProvinceCode(province.code);
    }

    private void loadCitiesForProvinceAsync(Province province) {
        ConsumerActions.loginClient(activity, loadingDialog, () -> loadCitiesForProvince(province));
    }

    private void loadDistrictsForCity(City city) {
        loadDistrictsForCityCode(city.code);
    }

    private void loadDistrictsForCityAsync(City city) {
        ConsumerActions.loginClient(activity, loadingDialog, () -> loadDistrictsForCity(city));
    }

    private void goToSetMobile() {
        Intent i = new Intent(activity, RegisterSetMobile.class);
        startActivity(i);
        finish();
    }

    /**
     * Returns to RegisterSetName and passes back the RegisterBasic that this screen received,
     * without any address data.
     */
    @Override
    public void onBackPressed() {
        AppHelper.deleteTokens(activity);
        Intent i = new Intent(activity, RegisterSetName.class);
        i.putExtra("basicRegister", basicRegister);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_your_address);

        activity = this;
        loadingDialog = new LoadingDialog(activity);

        ButterKnife.bind(this);

        basicRegister = (RegisterBasic) getIntent().getSerializableExtra("basicRegister");

        // Without the data from the earlier steps this screen cannot build a registration, so the
        // user is sent to RegisterSetMobile. Returning here skips all spinner setup.
        if (basicRegister == null) {
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), () -> goToSetMobile());
            return;
        }

        AppHelper.logEventWithLocation(activity, AppConfig.registerAddressEvent, basicRegister.phone, null);

        // The country list is local and is read only in next, for its name.
        country.setAdapter(new SelectableOptionArrayAdapter(activity, R.layout.custom_spinner, CountryList.getCountries()));

        // The placeholder adapters are set before the listeners and before the province fetch, so
        // the spinners are never empty while the list loads.
        resetSpinners();

        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Setting an adapter makes the spinner report item 0 as selected. The
                // placeholder's null code makes this listener return without a fetch, so a real
                // request starts only when the user picks a real province.
                Province p = (Province) parent.getSelectedItem();

                if (p.code == null) {
                    return;
                }

                ConsumerActions.loginClient(
                        activity,
                        loadingDialog,
                        () -> loadCitiesForProvinceCode(p.code)
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // As with provinces, the null-code placeholder stops a district fetch when the
                // city adapter is first set or replaced.
                City c = (City) parent.getSelectedItem();

                if (c.code == null) {
                    return;
                }

                ConsumerActions.loginClient(
                        activity,
                        loadingDialog,
                        () -> loadDistrictsForCityCode(c.code)
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts the first province load; its response replaces the placeholder-only province
        // adapter.
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::loadProvinces
        );

        setInputFilters();
    }

    /**
     * Tokens are removed whenever the activity is destroyed, including after next or back has
     * finished it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.deleteTokens(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate. It resets the spinners only while
        // no provinces have been loaded, so loaded lists and selections are kept.
        if (provinces.size() <= 1) {
            resetSpinners();
        }
    }

    /***************************************************************
     * Province section
     ***************************************************************/

    public final void loadProvinces() {

        // Only the first filter value is set, with province and city left null, so this request is
        // not narrowed to a province or a city.
        ProvincesGetListUseCase provincesGetListUseCase = new ProvincesGetListUseCase(AppConfig.endpoints.provincesGetListEndpoint);
        ProvincesGetListUseCase.Request request = new ProvincesGetListUseCase.Request(
                new AddressesFilters("40", null, null)
        );

        new UseCaseExecutor<>(
                provincesGetListUseCase,
                this::handleProvincesResponse,
                this::handleProvincesError
        ).execute(request);
    }

    private void handleProvincesResponse(ProvincesGetListUseCase.Response response) {

        // loadProvinces does not show the dialog itself, so the dismiss is guarded by isShowing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        this.provinces = new ArrayList<Province>();
        // The response list replaces the field, and the placeholder is inserted at index 0 of it,
        // which needs a list that accepts add. The new adapter resets the province spinner to the
        // placeholder, while the city and district spinners keep their current adapters.
        this.provinces = response.provinceList;
        provinces.add(0, new Province(null, "Selecciona una provincia"));
        province.setAdapter(new ProvinceArrayAdapter(activity, R.layout.custom_spinner, provinces));
    }

    private void handleProvincesError(Exception exception) {

        if (AppConfig.DEBUG)
            exception.printStackTrace();

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        new ExceptionActionHandler(exception, activity).performAction();
    }

    /***************************************************************
     * City section
     ***************************************************************/

    public final void loadCitiesForProvinceCode(String provinceCode) {
        // Called from the province listener or after a city error, always with a non-null province
        // code.
        loadingDialog.show();

        CitiesGetListUseCase citiesGetListUseCase = new CitiesGetListUseCase(AppConfig.endpoints.citiesGetListEndpoint);
        CitiesGetListUseCase.Request request = new CitiesGetListUseCase.Request(
                new AddressesFilters("40", provinceCode, null)
        );

        new UseCaseExecutor<>(
                citiesGetListUseCase,
                this::handleCitiesResponse,
                this::handleCitiesError
        ).execute(request);
    }

    private void handleCitiesResponse(CitiesGetListUseCase.Response response) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        this.cities = new ArrayList<City>();
        // Same pattern as provinces: the response list becomes the field, with the placeholder
        // added at index 0.
        this.cities = response.cityList;
        cities.add(0, new City(null, "Selecciona una ciudad"));
        city.setAdapter(new CityArrayAdapter(activity, R.layout.custom_spinner, cities));
    }

    private void handleCitiesError(Exception exception) {

        if (AppConfig.DEBUG)
            exception.printStackTrace();

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        new ExceptionActionHandler(exception, activity).performAction();
    }

    /***************************************************************
     * Districts section
     ***************************************************************/

    public final void loadDistrictsForCityCode(String cityCode) {
        loadingDialog.show();

        DistrictsGetListUseCase districtsGetListUseCase = new DistrictsGetListUseCase(AppConfig.endpoints.districtGetListEndpoint);
        // The province code comes from the province spinner's current selection, not from the
        // city, so the request uses whatever province is selected when it is built.
        DistrictsGetListUseCase.Request request = new DistrictsGetListUseCase.Request(
                new AddressesFilters("40", ((Province) province.getSelectedItem()).code, cityCode)
        );

        new UseCaseExecutor<>(
                districtsGetListUseCase,
                this::handleDistrictsResponse,
                this::handleDistrictsError
        ).execute(request);
    }

    private void handleDistrictsResponse(DistrictsGetListUseCase.Response response) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The district list from the response is used directly for the adapter, with the
        // placeholder inserted at index 0, and the districts field is not updated here.
        List<District> districtList = response.districtList;
        districtList.add(0, new District(null, "Selecciona un sector"));
        district.setAdapter(new DistrictAdapter(activity, R.layout.custom_spinner, districtList));
    }

    private void handleDistrictsError(Exception exception) {

        if (AppConfig.DEBUG)
            exception.printStackTrace();

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        new ExceptionActionHandler(exception, activity).performAction();

    }

    /***************************************************************
     * Aux functions section
     ***************************************************************/

    public final void resetSpinners() {

        provinces = new ArrayList<Province>();
        cities = new ArrayList<City>();
        districts = new ArrayList<District>();

        provinces.add(0, new Province(null, "Selecciona una provincia"));
        cities.add(0, new City(null, "Selecciona una ciudad"));
        districts.add(0, new District(null, "Selecciona un sector"));

        province.setAdapter(new ProvinceArrayAdapter(activity, R.layout.custom_spinner, provinces));
        city.setAdapter(new CityArrayAdapter(activity, R.layout.custom_spinner, cities));
        district.setAdapter(new DistrictAdapter(activity, R.layout.custom_spinner, districts));
    }

    //
    // Allow only letters, digits and spaces
    //

    public static CharSequence alphanumericFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != ' ') {
                return "";
            }
        }
        return null;
    }

    /**
     * setFilters replaces the view's whole filter array, so each field ends up with only the
     * filter set here.
     */
    public final void setInputFilters() {

        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            return alphanumericFilter(source, start, end, dest, dstart, dend);
        };

        InputFilter digitFilter = (source, start, end, dest, dstart, dend) -> {
            return digitsOnlyFilter(source, start, end, dest, dstart, dend);
        };

        this.buildingName.setFilters(new InputFilter[]{filter});
        this.street.setFilters(new InputFilter[]{filter});
        this.number.setFilters(new InputFilter[]{digitFilter});
    }

    /**
     * Same contract as alphanumericFilter: "12" is accepted, while "12A" is rejected as a whole
     * chunk. Character.isDigit also accepts Unicode digits from other scripts.
     */
    public static CharSequence digitsOnlyFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
