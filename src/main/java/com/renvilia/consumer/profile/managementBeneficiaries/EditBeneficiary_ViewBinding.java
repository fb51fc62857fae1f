/*
 * Connects EditBeneficiary to its inflated layout: each required view is looked up by id, cast and
 * stored in the matching public field. The addBeneficiary and back views also get click listeners
 * that call the fragment's methods. ButterKnife.bind in onCreateView builds this class, so all
 * fields are set before the rest of onCreateView runs.
 */
package com.renvilia.consumer.profile.managementBeneficiaries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

public class EditBeneficiary_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        
    }

    /**
     * findRequiredViewAsType throws when an id is missing or has another type, with the quoted
     * description in its message, so a layout lacking one of these views fails at bind time rather
     * than later.
     */
    public EditBeneficiary_ViewBinding(final EditBeneficiary target, View view) {

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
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
        target.nameText = Utils.findRequiredViewAsType(view, R.id.nameText, "field 'nameText'", TextView.class);
        target.rnc = Utils.findRequiredViewAsType(view, R.id.rnc, "field 'rnc'", FormEditText.class);
        target.rnc2 = Utils.findRequiredViewAsType(view, R.id.rnc2, "field 'rnc2'", FormEditText.class);
        target.rnc3 = Utils.findRequiredViewAsType(view, R.id.rnc3, "field 'rnc3'", FormEditText.class);
        target.rnc4 = Utils.findRequiredViewAsType(view, R.id.rnc4, "field 'rnc4'", FormEditText.class);
        target.documentTypeSpinner = Utils.findRequiredViewAsType(view, R.id.documentTypeSpinner, "field 'documentTypeSpinner'", Spinner.class);
        // Fetched once and used for both the field and the click listener, since the same view
        // serves both.
        View addBeneficiaryView = Utils.findRequiredView(view, R.id.addBeneficiary, "field 'addBeneficiary' and method 'addBeneficiary'");
        target.addBeneficiary = Utils.castView(addBeneficiaryView, R.id.addBeneficiary, "field 'addBeneficiary'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after another has been
        // handled, which keeps a quick double tap from calling addBeneficiary twice.
        addBeneficiaryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addBeneficiary();
            }
        });

        target.layoutPassport = Utils.findRequiredViewAsType(view, R.id.layoutPassport, "field 'layoutPassport'", LinearLayout.class);
        target.passport = Utils.findRequiredViewAsType(view, R.id.passport, "field 'passport'", FormEditText.class);

        // The view parameter is reused for the back button, so this lookup must stay last: any
        // lookup after it would search inside the back button instead of the layout.
        view = Utils.findRequiredView(view, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }
}
