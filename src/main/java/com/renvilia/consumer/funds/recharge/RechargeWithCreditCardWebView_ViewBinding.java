/*
 * Connects a RechargeWithCreditCardWebView to its layout by storing the web view and title in the
 * target's fields. Taps on the back view are routed to back(), which calls goBack(). Missing ids
 * make the lookups fail, and unbind leaves everything in place.
 */
package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeWithCreditCardWebView_ViewBinding implements Unbinder {
    public RechargeWithCreditCardWebView_ViewBinding(RechargeWithCreditCardWebView target, View source) {
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
