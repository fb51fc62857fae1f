package com.renvilia.consumer.remittances;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class RemittancesWebView_ViewBinding implements Unbinder {
  public RemittancesWebView_ViewBinding(RemittancesWebView target, View source) {
    target.mWebView = c_2.c(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);

    View view;
    view = c_2.b(source, R.id.back, "method 'back'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.back();
      }
    });
  }
}
