/*
 * Binds TransactionsList's list view and swipe layout from the inflated view, and routes clicks on
 * the back and filter views to back() and filter() through debouncing listeners.
 */
package com.renvilia.consumer.transactions;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

public class TransactionsList_ViewBinding implements Unbinder {

  public TransactionsList_ViewBinding(TransactionsList target, View view) {
    // Each required lookup throws if the id is missing or has another type, and names the field in
    // its message.
    target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
    target.listTransactions = Utils.findRequiredViewAsType(view, R.id.listTransactions, "field 'listTransactions'", ListView.class);
    Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    Utils.findRequiredView(view, R.id.filter, "method 'filter'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release
  }

}
