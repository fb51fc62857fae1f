/*
 * Binds creditCardsList, emptyList and addCard from the layout and routes debounced clicks on
 * addCard and back to the fragment's methods; unbind leaves all of it in place.
 */
package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeWithCreditCardFromList_ViewBinding implements Unbinder {

    public RechargeWithCreditCardFromList_ViewBinding(final RechargeWithCreditCardFromList target, View source) {
         target.creditCardsList = Utils.findRequiredViewAsType(source, R.id.creditCardsList, "field 'creditCardsList'", ListView.class);
         target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
        View view;
        // addCard is both a field and a click target, so one lookup feeds both; castView checks
        // that the found view is a Button before the listener is attached.
        view = Utils.findRequiredView(source, R.id.addCard, "field 'addCard' and method 'addCard'");
         target.addCard = Utils.castView(view, R.id.addCard, "field 'addCard'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.addCard();
            }

        });

        // back has no field, only a click handler that reaches goBack through the fragment's back
        // method.
        Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.back();
            }

        });

    }

    @Override
    public void unbind() {}
    
}
