/*
 * Connects the KYC document-selection screen to its layout. The constructor looks up four buttons
 * and a back control inside the given root view and stores the buttons in the target's fields.
 * Each click goes to the target method with the matching name. All lookups happen in the
 * constructor, so a missing view id fails at binding time rather than on the first click. Every
 * handler is a DebouncingOnClickListener, which collapses near-simultaneous repeated clicks into
 * one call.
 */
package com.renvilia.consumer.profile.kyc;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycSelectDocument_ViewBinding implements Unbinder {
    public KycSelectDocument_ViewBinding(KycSelectDocument target, View view) {
        // The description string is used only in the exception message that findRequiredView
        // throws when this id is absent from the view hierarchy.
        View view2 = Utils.findRequiredView(view, R.id.document_1, "field 'document_1' and method 'document_1'");
        // castView checks that the found view is a Button, so a layout using another widget type
        // for this id fails here.
        target.document_1 = Utils.castView(view2, R.id.document_1, "field 'document_1'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.document_1();
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.document_2, "field 'document_2' and method 'document_2'");
        target.document_2 = Utils.castView(view3, R.id.document_2, "field 'document_2'", Button.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                target.document_2();
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.document_3, "field 'document_3' and method 'document_3'");
        target.document_3 = Utils.castView(view4, R.id.document_3, "field 'document_3'", Button.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.document_3();
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.document_4, "field 'document_4' and method 'document_4'");
        target.document_4 = Utils.castView(view5, R.id.document_4, "field 'document_4'", Button.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.document_4();
            }
        });

        // The back control gets a click handler only; no field keeps it, so it may be any View
        // type.
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.back();
            }
        });
    }

    /**
     * Empty, so the field references and listeners set in the constructor stay in place after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
