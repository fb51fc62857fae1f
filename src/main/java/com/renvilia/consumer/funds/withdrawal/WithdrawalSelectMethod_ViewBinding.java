package com.renvilia.consumer.funds.withdrawal;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * This only wires click handlers, as the fragment has no bound fields. Each id must exist in
 * withdrawal_select_method and each handler must keep the name used here.
 */
public class WithdrawalSelectMethod_ViewBinding implements Unbinder {
    public WithdrawalSelectMethod_ViewBinding(final WithdrawalSelectMethod target, View source) {

        View view;
        // The same local is reused for each button, since only its listener is needed.
        view = c_2.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.back();
            }
        });
        view = c_2.b(source, R.id.cash, "method 'cash'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.cash();
            }
        });
        view = c_2.b(source, R.id.electronicCash, "method 'electronicCash'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.electronicCash();
            }
        });
        view = c_2.b(source, R.id.electronicTransfer, "method 'electronicTransfer'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.electronicTransfer();
            }
        });
    }
}
