/*
 * Shows the identity data already held in the incoming RegisterBasic and lets the user set birth
 * date and gender before the address step. onCreate needs the object under the basicRegister
 * extra. With it, the form is filled and the document is shown either as a passport or as a
 * three-part cedula, and a missing ID number sends the user to RegisterAccountValidationError
 * instead. toMobileNumber builds a new RegisterBasic with the converted date, the gender and the
 * ID to send, then starts RegisterSetAddress. Tokens are deleted on back and on every pause.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.RegisterBasic;
import com.renvilia.consumer.R;
import com.renvilia.consumer.register.videoId.RegisterVideoIdentification;

import app.consumer.AppHelper;
import config.AppConfig;
import app.dialogs.ModalDialogs;

import io.sentry.Sentry;

import java.text.ParseException;

public class RegisterSetName extends Activity {
    public Activity activity;
    public RegisterBasic registerBasic;

    @BindView(R.id.birthDate)
    public TextView birthDate;
    @BindView(R.id.cedula)
    public FormEditText cedula;
    @BindView(R.id.cedula2)
    public FormEditText cedula2;
    @BindView(R.id.cedula3)
    public FormEditText cedula3;
    @BindView(R.id.passport)
    public FormEditText passport;
    @BindView(R.id.cedulaLayout)
    public LinearLayout cedulaLayout;
    @BindView(R.id.documentType)
    public TextView documentType;
    @BindView(R.id.firstName)
    public FormEditText firstName;
    @BindView(R.id.secondName)
    public FormEditText secondName;
    @BindView(R.id.midName)
    public FormEditText midName;
    @BindView(R.id.lastName)
    public FormEditText lastName;
    @BindView(R.id.gender)
    public Switch gender;

    /**
     * Back returns to RegisterVideoIdentification with the current registerBasic, so that step
     * gets the data back.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(activity, RegisterVideoIdentification.class);
        intent.putExtra("basicRegister", registerBasic);
        startActivity(intent);
        AppHelper.deleteTokens(activity);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_your_name);
        activity = this;
        ButterKnife.bind(this);
        registerBasic = (RegisterBasic) getIntent().getSerializableExtra("basicRegister");
        // Without the object the user sees only an error dialog whose callback restarts at
        // RegisterSetMobile; nothing else on the screen is set up.
        if (registerBasic == null)
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), this::goToMobileNumber);
        else {
            fillFormFields();
            AppHelper.logEventWithLocation(activity, AppConfig.EVENT_REGISTER_NAME, registerBasic.phone, null);

            // The code is compared as a string, so only that exact value shows the passport field;
            // nationality_id must be non-null here.
            if (registerBasic.nationality_id.equals("233")) {
                cedulaLayout.setVisibility(View.GONE);
                passport.setVisibility(View.VISIBLE);
                passport.setText(registerBasic.idNum);
                documentType.setText(getString(R.string.passport));
            } else {
                cedulaLayout.setVisibility(View.VISIBLE);
                passport.setVisibility(View.GONE);
                documentType.setText(getString(R.string.cedula));
                String cedulaComplete = registerBasic.idNum;
                if (cedulaComplete != null) {
                    // Spaces and hyphens are removed before the length test, e.g. "001-1234567-8"
                    // becomes "00112345678" and splits into "001", "1234567" and "8".
                    cedulaComplete = cedulaComplete.replaceAll(" ", "").replaceAll("-", "");
                    if (cedulaComplete.length() == 11) {
                        cedula.setText(cedulaComplete.substring(0, 3));
                        cedula2.setText(cedulaComplete.substring(3, 10));
                        cedula3.setText(cedulaComplete.substring(10, 11));
                    } else {
                        documentType.setText(getString(R.string.cedula));
                        cedulaLayout.setVisibility(View.GONE);
                        passport.setVisibility(View.VISIBLE);
                        passport.setText(cedulaComplete);
                    }
                } else {
                    // A null ID number ends this step: tokens are deleted, the phone and the whole
                    // object are reported to Sentry, and the error screen receives registerBasic.
                    AppHelper.deleteTokens(activity);
                    Sentry.captureMessage("PHONE== " + registerBasic.phone + "\nBAD CEDULA == " + registerBasic.idNum + "\n" + registerBasic.toString());
                    Intent toNext = new Intent(activity, RegisterAccountValidationError.class);
                    toNext.putExtra("basicRegister", registerBasic);
                    startActivity(toNext);
                    finish();
                }
            }
        }
    }

    private void goToMobileNumber() {
        startActivity(new Intent(activity, RegisterSetMobile.class));
        finish();
    }

    public final void fillFormFields() {
        firstName.setText(registerBasic.name);
        secondName.setText(registerBasic.middle_name);
        midName.setText(registerBasic.surname);
        lastName.setText(registerBasic.family_name);
        // The switch is on only for "FEMALE"; toMobileNumber maps it back the same way, so any
        // other stored value is sent as "MALE".
        gender.setChecked(registerBasic.gender.equals("FEMALE"));
        birthDate.setText(registerBasic.birthDate);
    }

    @OnClick
    public void setBirthDate() {
        // The picker is given the birthDate view, which toMobileNumber later reads as dd/MM/yyyy.
        ModalDialogs.showDatePicker(activity, getString(R.string.birthdate), birthDate);
    }

    /**
     * Only birth date, gender and the ID number change. The name, cedula and passport fields on
     * screen are not read back, so the names sent are the ones that came in.
     */
    @OnClick
    public void toMobileNumber() {
        String genderString = "MALE";
        String birthDateToSend;

        if (gender.isChecked())
            genderString = "FEMALE";
        try {
            // Sends yyyy-MM-dd, e.g. "25/03/1990" becomes "1990-03-25". A value that does not
            // parse is sent as shown in the field.
            birthDateToSend = AppHelper.convertDate(birthDate.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            birthDateToSend = birthDate.getText().toString();
        }
        // Any document type other than PASSPORT sends idNum unchanged.
        String cedulaToSend = registerBasic.idNum;
        // A passport is accepted only with that one nationality code. Any other nationality goes
        // to the error screen with nationality_error and returns before registerBasic is rebuilt.
        // An accepted number gets "VE" in front, e.g. "123456" becomes "VE123456".
        if ("PASSPORT".equals(registerBasic.typeDocument)) {
            if (!"233".equals(registerBasic.nationality_id)) {
                Intent toNext = new Intent(activity, RegisterAccountValidationError.class);
                toNext.putExtra("basicRegister", registerBasic);
                toNext.putExtra("error", getString(R.string.nationality_error));
                startActivity(toNext);
                finish();
                return;
            } else {
                cedulaToSend = "VE" + registerBasic.idNum;
            }
        }
        registerBasic = new RegisterBasic(
                registerBasic.name,
                registerBasic.middle_name,
                registerBasic.surname,
                registerBasic.family_name,
                registerBasic.password,
                registerBasic.prefix,
                registerBasic.phone,
                registerBasic.email,
                registerBasic.countryOfBirth,
                registerBasic.nationality,
                registerBasic.nationality_id,
                registerBasic.country,
                registerBasic.country_id,
                registerBasic.province,
                registerBasic.province_id,
                registerBasic.city,
                registerBasic.city_id,
                registerBasic.sector,
                registerBasic.sector_id,
                registerBasic.street,
                registerBasic.number,
                registerBasic.buildingName,
                birthDateToSend,
                genderString,
                cedulaToSend,
                registerBasic.typeDocument,
                registerBasic.avatar,
                registerBasic.national_identity_document,
                registerBasic.national_identity_document_back,
                registerBasic.validation_document_id,
                registerBasic.job);

        Intent toNext = new Intent(activity, RegisterSetAddress.class);
        toNext.putExtra("basicRegister", registerBasic);
        startActivity(toNext);
        finish();
    }

    /**
     * Runs on every pause, including when the next screen starts, so tokens are deleted whenever
     * this screen is left or backgrounded.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppHelper.deleteTokens(activity);
    }
}
