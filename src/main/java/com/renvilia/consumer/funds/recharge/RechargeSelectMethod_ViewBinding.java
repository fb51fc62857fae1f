package com.renvilia.consumer.funds.recharge;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class RechargeSelectMethod_ViewBinding implements Unbinder {

    /**
     * Four click bindings, each forwarding to the RechargeSelectMethod method named in its quoted
     * string. There are no field bindings.
     */
    public RechargeSelectMethod_ViewBinding(final RechargeSelectMethod target, View source) {
        c_2.b(source, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.back();
            }

        });

        c_2.b(source, R.id.cash, "method 'cash'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.cash();
            }

        });

        c_2.b(source, R.id.creditCard, "method 'creditCard'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.creditCard();
            }

        });

        c_2.b(source, R.id.electronicTransfer, "method 'electronicTransfer'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.electronicTransfer();
            }

        });

    }

    /**
     * unbind leaves the listeners attached.
     */
    @Override
    public void unbind() {}
    
}
