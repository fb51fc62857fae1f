package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Binds the WebView and title of RechargeWithCreditCardWebView by id, and forwards clicks on back
 * to its back(). The ids must exist in its layout.
 */
public class RechargeWithCreditCardWebView_ViewBinding implements Unbinder {
    public RechargeWithCreditCardWebView_ViewBinding(RechargeWithCreditCardWebView target, View source) {
        target.mWebView = c_2.c(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = c_2.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.back();
            }
        });
    }
}
