package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Wires the views of RechargeWithCreditCardSetAmount by id. Each id must exist in its layout, and
 * the quoted strings name the field or method being bound.
 */
public class RechargeWithCreditCardSetAmount_ViewBinding implements Unbinder {
    public RechargeWithCreditCardSetAmount_ViewBinding(RechargeWithCreditCardSetAmount target, View source) {
        target.amount = c_2.c(source, R.id.amount, "field 'amount'", FormEditText.class);
        target.amountFee = c_2.c(source, R.id.amountFee, "field 'amountFee'", TextView.class);
        target.amountTotal = c_2.c(source, R.id.amountTotal, "field 'amountTotal'", TextView.class);

        // The same local view is reused for each clickable id. Every listener only forwards to the
        // matching method on target.
        View view;
        view = c_2.b(source, R.id.next, "method 'next'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.next();
            }
        });
        view = c_2.b(source, R.id.cancel, "method 'cancel'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.cancel();
            }
        });
        view = c_2.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.back();
            }
        });
    }
}
