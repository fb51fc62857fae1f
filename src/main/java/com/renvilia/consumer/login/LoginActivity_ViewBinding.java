/*
 * Connects LoginActivity to its inflated layout. The constructor looks up six views by id, assigns
 * them to the activity's public fields with a type check, and attaches click listeners to seven
 * ids that call the matching activity methods. Each lookup fails with the quoted description if
 * the id is missing or the view has the wrong type.
 */
package com.renvilia.consumer.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(final LoginActivity l, View source) {
        View view;
        l.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", FormEditText.class);
        l.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", FormEditText.class);
        l.securityCodeText = Utils.findRequiredViewAsType(source, R.id.securityCode, "field 'securityCodeText'", FormEditText.class);
        l.prefixSpinner = Utils.findRequiredViewAsType(source, R.id.prefixSpinner, "field 'prefixSpinner'", Spinner.class);
        // The changeUser view is both a field and a click target, so it is found once, cast for
        // the field and given its listener.
        view = Utils.findRequiredView(source, R.id.changeUser, "field 'changeUser' and method 'changeUser'");
        l.changeUser = Utils.castView(view, R.id.changeUser, "field 'changeUser'", ImageView.class);
        // DebouncingOnClickListener ignores clicks on any debounced view until the current click
        // has been handled, so a double tap does not run an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) {
                l.changeUser();
            }
        });
        l.securityCodeLayout = Utils.findRequiredViewAsType(source, R.id.securityCodeLayout, "field 'securityCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bankSeal, "method 'bankSeal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                l.bankSeal();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View c) {
                l.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.resendCode, "method 'resendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View c) {
                l.resendCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.problemPin, "method 'problemPin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View c) {
                l.problemPin();
            }
        });
        // The register id maps to toRegister.
        view = Utils.findRequiredView(source, R.id.register, "method 'toRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View c) {
                l.toRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.termsAndConditions, "method 'termsAndConditions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View c) {
                l.termsAndConditions();
            }
        });
    }

    /**
     * Unbinding does nothing here: fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
