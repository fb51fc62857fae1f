package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class RechargeWithCreditCardFromList_ViewBinding implements Unbinder {

    public RechargeWithCreditCardFromList_ViewBinding(final RechargeWithCreditCardFromList target, View source) {
         target.creditCardsList = c_2.c(source, R.id.creditCardsList, "field 'creditCardsList'", ListView.class);
         target.emptyList = c_2.c(source, R.id.emptyList, "field 'emptyList'", TextView.class);
        View view;
        // addCard is both a field and a click target, so one view lookup serves the cast and the
        // listener.
        view = c_2.b(source, R.id.addCard, "field 'addCard' and method 'addCard'");
         target.addCard = c_2.a(view, R.id.addCard, "field 'addCard'", Button.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.addCard();
            }

        });

        c_2.b(source, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.back();
            }

        });

    }

    /**
     * unbind leaves fields and listeners in place.
     */
    @Override
    public void unbind() {}
    
}
