/*
 * Binds RegisterVideoIdentification to its layout: the WebView and title are looked up by id and
 * cast to their declared types. A click on the back view calls back(), with rapid repeats
 * suppressed. unbind does nothing, so all bindings remain.
 */
package com.renvilia.consumer.register.videoId;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterVideoIdentification_ViewBinding implements Unbinder {
    public RegisterVideoIdentification_ViewBinding(RegisterVideoIdentification target, View source) {
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // The back view is bound only for its click; no field holds it.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
