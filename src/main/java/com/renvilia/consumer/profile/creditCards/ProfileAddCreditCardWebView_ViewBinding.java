/*
 * Wires the add-card web view fragment to its layout. The constructor looks up mWebView and title
 * by id and fails if either is missing or of the wrong type. It also gives the back view a
 * debounced click listener that calls back(). unbind clears nothing, so the fields stay set
 * afterwards.
 */
package com.renvilia.consumer.profile.creditCards;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileAddCreditCardWebView_ViewBinding implements Unbinder {
  public ProfileAddCreditCardWebView_ViewBinding(final ProfileAddCreditCardWebView target,
      View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
