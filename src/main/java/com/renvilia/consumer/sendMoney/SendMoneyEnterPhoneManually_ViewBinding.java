/*
 * Binds SendMoneyEnterPhoneManually to its inflated layout. The constructor looks up the phone
 * field and attaches click handlers that call the fragment's back and send methods, and it runs
 * from ButterKnife.bind in the fragment's onCreateView.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

public class SendMoneyEnterPhoneManually_ViewBinding implements Unbinder {
    public SendMoneyEnterPhoneManually_ViewBinding(final SendMoneyEnterPhoneManually target, View source) {
        // findRequiredViewAsType fails at bind time if the layout lacks R.id.phone or that view is
        // not a FormEditText.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'",
                FormEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.send();
            }
        });
    }

    public void unbind() {
    }
}
