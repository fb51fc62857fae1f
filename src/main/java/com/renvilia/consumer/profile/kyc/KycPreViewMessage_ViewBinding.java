/*
 * Connects a KycPreViewMessage to its layout. It assigns the message, driver licence, both cedula
 * and passport views to the fragment's fields, and routes taps on verify, cancel and back to the
 * matching methods through debouncing listeners. The verify, cancel and back views are looked up
 * only to attach listeners and are not stored. Every lookup is required, so a layout lacking one
 * of these ids fails when the fragment binds.
 */
package com.renvilia.consumer.profile.kyc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycPreViewMessage_ViewBinding implements Unbinder {
    public KycPreViewMessage_ViewBinding(KycPreViewMessage target, View source) {
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field \'message\'", TextView.class);
        target.driverLicence = Utils.findRequiredViewAsType(source, R.id.driverLicence, "field \'driverLicence\'", TextView.class);
        target.cedulaDominicana = Utils.findRequiredViewAsType(source, R.id.cedulaDominicana, "field \'cedulaDominicana\'", TextView.class);
        target.cedulaVenezolana = Utils.findRequiredViewAsType(source, R.id.cedulaVenezolana, "field \'cedulaVenezolana\'", TextView.class);
        target.passport = Utils.findRequiredViewAsType(source, R.id.passport, "field \'passport\'", TextView.class);
        // The verify tap opens document selection, and the debounce keeps a quick double tap from
        // opening it twice.
        View verify = Utils.findRequiredView(source, R.id.verify, "method \'verify\'");
        verify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.verify();
            }
        });
        View cancel = Utils.findRequiredView(source, R.id.cancel, "method \'cancel\'");
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.cancel();
            }
        });
        View back = Utils.findRequiredView(source, R.id.back, "method \'back\'");
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.back();
            }
        });
    }

    /**
     * This is empty, so the fields keep their view references and the listeners stay attached
     * after unbind.
     */
    @Override
    public void unbind() {
    }
}
