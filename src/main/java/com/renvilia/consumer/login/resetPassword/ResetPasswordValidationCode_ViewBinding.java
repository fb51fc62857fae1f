/*
 * Binds ResetPasswordValidationCode to its layout. The code field and the dots container are
 * looked up by id and assigned to the activity's public fields, and the resendCode label is both
 * stored and wired to resendCode through a DebouncingOnClickListener, which drops repeat taps that
 * arrive before the current one is handled.
 */
package com.renvilia.consumer.login.resetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordValidationCode_ViewBinding implements Unbinder {
    public ResetPasswordValidationCode_ViewBinding(final ResetPasswordValidationCode target, View source) {
        target.keyboardNumeric = Utils.findRequiredViewAsType(source, R.id.keyboardNumeric, "field 'keyboardNumeric'", EditText.class);
        target.pinViewPoints = Utils.findRequiredViewAsType(source, R.id.pinViewPoints, "field 'pinViewPoints'", LinearLayout.class);
        // The view is looked up once and used for both the field and the listener; castView fails
        // with the quoted description if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.resendCode, "field 'resendCode' and method 'resendCode'");
        target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendCode();
            }
        });
    }

    /**
     * Nothing is released; the view references stay on the activity.
     */
    @Override
    public void unbind() {}
}
