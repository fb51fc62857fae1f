/*
 * Connects the user-data screen to its layout. The pep, amount-level and employment spinners and
 * the e-mail field are found by id and cast. The info icon is both stored and given a listener
 * that calls info. The next button, not kept in a field, gets a listener that calls
 * toMobileNumber. Both listeners drop rapid repeat taps. A missing id or a wrong view type makes
 * the constructor throw, so the layout must define all six views.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetUserDataRegister_ViewBinding implements Unbinder {
    public RegisterSetUserDataRegister_ViewBinding(final RegisterSetUserDataRegister target, View source) {
        target.pep = Utils.findRequiredViewAsType(source, R.id.pep, "field 'pep'", Spinner.class);
        target.amountLevel = Utils.findRequiredViewAsType(source, R.id.amountLevel, "field 'amountLevel'", Spinner.class);
        target.employ = Utils.findRequiredViewAsType(source, R.id.employ, "field 'employ'", Spinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'info'");
        target.info = Utils.castView(view, R.id.info, "field 'info'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.info();
            }
        });
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", FormEditText.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'toMobileNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toMobileNumber();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
