/*
 * Connects a PayServiceWebView to its inflated layout. The constructor looks up the web view and
 * title by id and routes clicks on the back view to the fragment's back method. unbind clears
 * those two fields again.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServiceWebView_ViewBinding implements Unbinder {
    private PayServiceWebView target;

    public PayServiceWebView_ViewBinding(final PayServiceWebView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type;
        // the layout must therefore contain mWebView, title and back.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // The debouncing listener filters rapid repeated taps, so a quick double tap calls back
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PayServiceWebView target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.title = null;
    }
}
