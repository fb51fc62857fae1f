/*
 * Connects AddBeneficiary to its inflated layout. The constructor finds each required view by id,
 * checks its widget type and assigns it to the fragment's public field. It then attaches debounced
 * click listeners that call the fragment's back and addBeneficiary methods. Each lookup throws at
 * once when an id is missing or has the wrong type, so the layout must contain all of them. The
 * listeners and adapters the fragment sets in onCreateView rely on these fields already being
 * assigned.
 */
package com.renvilia.consumer.profile.managementBeneficiaries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBeneficiary_ViewBinding implements Unbinder {
    public AddBeneficiary_ViewBinding(AddBeneficiary target, View view) {
        // findRequiredViewAsType combines the lookup and the type check; the FormEditText fields
        // are the ones the fragment passes to FormValidator.
        target.firstName = Utils.findRequiredViewAsType(view, R.id.firstName, "field 'firstName'", FormEditText.class);
        target.lastName = Utils.findRequiredViewAsType(view, R.id.lastName, "field 'lastName'", FormEditText.class);
        target.iban = Utils.findRequiredViewAsType(view, R.id.iban, "field 'iban'", FormEditText.class);
        target.cedula = Utils.findRequiredViewAsType(view, R.id.cedula, "field 'cedula'", FormEditText.class);
        target.cedula2 = Utils.findRequiredViewAsType(view, R.id.cedula2, "field 'cedula2'", FormEditText.class);
        target.cedula3 = Utils.findRequiredViewAsType(view, R.id.cedula3, "field 'cedula3'", FormEditText.class);
        target.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", FormEditText.class);
        target.accountType = Utils.findRequiredViewAsType(view, R.id.accountType, "field 'accountType'", Spinner.class);
        target.bankPaymentTypes = Utils.findRequiredViewAsType(view, R.id.bankPaymentTypes, "field 'bankPaymentTypes'", Spinner.class);
        target.layoutCedula = Utils.findRequiredViewAsType(view, R.id.layoutCedula, "field 'layoutCedula'", LinearLayout.class);
        target.layoutRnc = Utils.findRequiredViewAsType(view, R.id.layoutRnc, "field 'layoutRnc'", LinearLayout.class);
        target.layoutSurname = Utils.findRequiredViewAsType(view, R.id.layoutSurname, "field 'layoutSurname'", LinearLayout.class);
        target.layoutPassport = Utils.findRequiredViewAsType(view, R.id.layoutPassport, "field 'layoutPassport'", LinearLayout.class);
        target.rnc = Utils.findRequiredViewAsType(view, R.id.rnc, "field 'rnc'", FormEditText.class);
        target.nameText = Utils.findRequiredViewAsType(view, R.id.nameText, "field 'nameText'", TextView.class);
        target.passport = Utils.findRequiredViewAsType(view, R.id.passport, "field 'passport'", FormEditText.class);
        target.rnc2 = Utils.findRequiredViewAsType(view, R.id.rnc2, "field 'rnc2'", FormEditText.class);
        target.rnc3 = Utils.findRequiredViewAsType(view, R.id.rnc3, "field 'rnc3'", FormEditText.class);
        target.rnc4 = Utils.findRequiredViewAsType(view, R.id.rnc4, "field 'rnc4'", FormEditText.class);
        // Last field assignment; every field the fragment's onCreateView reads after binding has
        // been set by this point.
        target.documentTypeSpinner = Utils.findRequiredViewAsType(view, R.id.documentTypeSpinner, "field 'documentTypeSpinner'", Spinner.class);

        // back and addBeneficiary have no fields; they are looked up only to receive click
        // handlers.
        View backView = Utils.findRequiredView(view, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });


        // Add-button clicks go to addBeneficiary, which validates the visible inputs before
        // sending any request.
        View view2 = Utils.findRequiredView(view, R.id.addBeneficiary, "method 'addBeneficiary'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.addBeneficiary();
            }
        });
    }

    /**
     * Empty, so the fields and listeners set in the constructor stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
