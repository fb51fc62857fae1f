package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds eight views and routes the back, info and next clicks. amount is bound as a FormEditText
 * because next() validates it through FormValidator.
 */
public class WithdrawalElectronicTransferSetAmount_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferSetAmount_ViewBinding(final WithdrawalElectronicTransferSetAmount target,
      View source) {
    target.name = ViewFinder.findViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bank = ViewFinder.findViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.accountNumber = ViewFinder.findViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    target.account = ViewFinder.findViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.balance = ViewFinder.findViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.amount = ViewFinder.findViewAsType(source, R.id.amount, "field 'amount'", FormEditText.class);
    target.amountFee = ViewFinder.findViewAsType(source, R.id.amountFee, "field 'amountFee'", TextView.class);
    target.description = ViewFinder.findViewAsType(source, R.id.description, "field 'description'", EditText.class);
    View view;
    view = ViewFinder.findView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.back();
      }
    });
    view = ViewFinder.findView(source, R.id.info, "method 'info'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.info();
      }
    });
    // next() validates the amount and checks funds before moving on, so this click does not start
    // a transfer by itself.
    view = ViewFinder.findView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.next();
      }
    });
  }
}
