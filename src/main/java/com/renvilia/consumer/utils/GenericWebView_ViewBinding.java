/*
 * Binds GenericWebView's WebView and title from the given root view, and forwards clicks on the
 * back view to back() through a debouncing listener that drops rapid repeat taps.
 */
package com.renvilia.consumer.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class GenericWebView_ViewBinding implements Unbinder {

  public GenericWebView_ViewBinding(GenericWebView target, View view) {
    // Each required lookup throws if the id is missing or has another type, naming the field in
    // the message.
    target.mWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release
  }

}
