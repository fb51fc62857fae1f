package com.renvilia.consumer.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

public class RegisterValidationCode_ViewBinding implements Unbinder {
    public RegisterValidationCode_ViewBinding(RegisterValidationCode target, View source) {
        target.keyboardNumeric = ViewFinder.findRequiredViewAsType(source, R.id.keyboardNumeric, "field 'keyboardNumeric'", EditText.class);
        target.pinViewPoints = ViewFinder.findRequiredViewAsType(source, R.id.pinViewPoints, "field 'pinViewPoints'", LinearLayout.class);
        target.layoutResponse = ViewFinder.findRequiredViewAsType(source, R.id.layoutResponse, "field 'layoutResponse'", LinearLayout.class);
        target.responseIcon = ViewFinder.findRequiredViewAsType(source, R.id.responseIcon, "field 'responseIcon'", ImageView.class);
        target.responseText = ViewFinder.findRequiredViewAsType(source, R.id.responseText, "field 'responseText'", TextView.class);
        target.layoutButtons = ViewFinder.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
        target.retry = ViewFinder.castView(view, R.id.retry, "field 'retry'", Button.class);
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = ViewFinder.castView(view, R.id.next, "field 'next'", Button.class);
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.resendCode, "method 'resendCode'");
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.resendCode();
            }
        });
    }
}
