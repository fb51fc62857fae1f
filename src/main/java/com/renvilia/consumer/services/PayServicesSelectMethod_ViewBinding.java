package com.renvilia.consumer.services;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Connects four views of the layout to the fragment's click handlers; each string names the
 * handler its view triggers, and a click forwards to that handler.
 */
public class PayServicesSelectMethod_ViewBinding implements Unbinder {
    public PayServicesSelectMethod_ViewBinding(final PayServicesSelectMethod l, View view) {
        c_2.b(view, R.id.servicesHome, "method 'servicesHome'").setOnClickListener(new b_2() {
            @Override public void b(View view) { l.servicesHome(); }
        });

        c_2.b(view, R.id.remittances, "method 'remittances'").setOnClickListener(new b_2() {
            @Override public void b(View view) { l.remittances(); }
        });

        c_2.b(view, R.id.servicesWeb, "method 'servicesWeb'").setOnClickListener(new b_2() {
            @Override public void b(View view) { l.servicesWeb(); }
        });

        c_2.b(view, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override public void b(View view) { l.back(); }
        });
    }
}
