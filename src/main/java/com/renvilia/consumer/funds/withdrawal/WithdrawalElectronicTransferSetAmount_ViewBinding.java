/*
 * Binds a WithdrawalElectronicTransferSetAmount fragment to its inflated view. Eight views are
 * found by id and cast to the declared field types, including the FormEditText that next()
 * validates and the EditText for the description, and back, info and next get debouncing click
 * listeners. The lookups throw, naming the field, when an id is missing or a view has another
 * type, so the layout must provide all of these ids.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalElectronicTransferSetAmount_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferSetAmount_ViewBinding(final WithdrawalElectronicTransferSetAmount target,
      View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // amount must be a FormEditText, since next() passes it to FormValidator.validate.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", FormEditText.class);
    target.amountFee = Utils.findRequiredViewAsType(source, R.id.amountFee, "field 'amountFee'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
    // next is debounced like the other buttons, so a repeat click delivered before the first is
    // handled is ignored.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
