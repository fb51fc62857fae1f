package com.renvilia.consumer.profile.kyc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Fills the five text fields of KycPreViewMessage and sends clicks to verify, cancel and back.
 * Each id must exist in kyc_pre_view_message.
 */
public class KycPreViewMessage_ViewBinding implements Unbinder {
    public KycPreViewMessage_ViewBinding(KycPreViewMessage target, View source) {
        target.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field \'message\'", TextView.class);
        target.driverLicence = ViewFinder.findRequiredViewAsType(source, R.id.driverLicence, "field \'driverLicence\'", TextView.class);
        target.cedulaDominicana = ViewFinder.findRequiredViewAsType(source, R.id.cedulaDominicana, "field \'cedulaDominicana\'", TextView.class);
        target.cedulaVenezolana = ViewFinder.findRequiredViewAsType(source, R.id.cedulaVenezolana, "field \'cedulaVenezolana\'", TextView.class);
        target.passport = ViewFinder.findRequiredViewAsType(source, R.id.passport, "field \'passport\'", TextView.class);
        View verify = ViewFinder.findRequiredView(source, R.id.verify, "method \'verify\'");
        verify.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View paramView) {
                target.verify();
            }
        });
        View cancel = ViewFinder.findRequiredView(source, R.id.cancel, "method \'cancel\'");
        cancel.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View paramView) {
                target.cancel();
            }
        });
        View back = ViewFinder.findRequiredView(source, R.id.back, "method \'back\'");
        back.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View paramView) {
                target.back();
            }
        });
    }

    /**
     * Clears nothing; the fields keep their views until the next bind.
     */
    @Override
    public void unbind() {
    }
}
