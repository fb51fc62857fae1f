package com.renvilia.consumer.register.videoId;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

public class RegisterVideoIdentification_ViewBinding implements Unbinder {
    public RegisterVideoIdentification_ViewBinding(RegisterVideoIdentification target, View source) {
        target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }
}
