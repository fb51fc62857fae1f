/*
 * Wires RegisterValidationCode to its layout. Each annotated field is looked up by id under the
 * given root view and cast to its declared type, and the retry, next and resendCode views get
 * click listeners that call the matching activity methods. Lookups use the required-view helpers,
 * so a missing id or a wrong view type fails binding instead of leaving a null field.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterValidationCode_ViewBinding implements Unbinder {
    public RegisterValidationCode_ViewBinding(RegisterValidationCode target, View source) {
        target.keyboardNumeric = Utils.findRequiredViewAsType(source, R.id.keyboardNumeric, "field 'keyboardNumeric'", EditText.class);
        target.pinViewPoints = Utils.findRequiredViewAsType(source, R.id.pinViewPoints, "field 'pinViewPoints'", LinearLayout.class);
        target.layoutResponse = Utils.findRequiredViewAsType(source, R.id.layoutResponse, "field 'layoutResponse'", LinearLayout.class);
        target.responseIcon = Utils.findRequiredViewAsType(source, R.id.responseIcon, "field 'responseIcon'", ImageView.class);
        target.responseText = Utils.findRequiredViewAsType(source, R.id.responseText, "field 'responseText'", TextView.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the same view object is cast
        // into retry and given the listener.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", Button.class);
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // retry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        // resendCode has only a click handler and no field, so this view is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.resendCode, "method 'resendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resendCode();
            }
        });
    }

    /**
     * Empty: bound fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
