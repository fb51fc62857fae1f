/*
 * Lets the user enter an amount and description for a withdrawal to a chosen payee, shows a live
 * fee estimate, and checks the amount against the wallet balance before moving on. onCreateView
 * reads the payee from the arguments, fills the payee and balance labels, limits the inputs and
 * attaches a TextWatcher that writes the percentage fee into amountFee. next() validates the
 * amount, compares amount plus fees with the balance, builds the combined description and passes
 * everything to WithdrawalElectronicTransferConfirm. Fees come from computeFee and totalWithFee,
 * and the storages set in onCreate supply the balance, bank account and user document.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.Payees;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import app.dialogs.ModalDialogs;
import app.session.BankInfoStorage;
import app.session.ConsumerProfileStorage;
import app.session.WalletBalanceStorage;

import forms.DecimalInputFilter;
import validation.FormValidator;

import java.math.BigDecimal;

import base.ArgumentsAware;
import base.BaseFragment;

public class WithdrawalElectronicTransferSetAmount extends BaseFragment implements ArgumentsAware {
  @BindView(R.id.name)
  public TextView name;
  @BindView(R.id.bank)
  public TextView bank;
  @BindView(R.id.accountNumber)
  public TextView accountNumber;
  @BindView(R.id.account)
  public TextView account;
  @BindView(R.id.balance)
  public TextView balance;
  @BindView(R.id.amount)
  public FormEditText amount;
  @BindView(R.id.amountFee)
  public TextView amountFee;
  @BindView(R.id.description)
  public EditText description;
  
  /**
   * Storages built from the dashboard in onCreate; they must exist before onCreateView calls
   * showPayeeDetails.
   */
  public BankInfoStorage accountSession;
  public WalletBalanceStorage balanceProvider;
  public ConsumerProfileStorage userSession;
  
  public Dashboard dashboard;
  public Payees payee;
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    dashboard = (Dashboard) getActivity();
    balanceProvider = new WalletBalanceStorage(dashboard);
    accountSession = new BankInfoStorage(dashboard);
    userSession = new ConsumerProfileStorage(dashboard);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.withdrawal_set_amount_to_transfer, container, false);
    ButterKnife.bind(this, view);
    
    Bundle bundle = getArguments();
    payee = (Payees) bundle.getSerializable("payees");
    showPayeeDetails();
    description.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDescriptionLength())});
    // The amount takes numeric input with a decimal point, and DecimalInputFilter further
    // restricts its digits.
    amount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2)});
    amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    amount.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No fee is charged when transferring to an account of the user's own document
            if (!getPayee(WithdrawalElectronicTransferSetAmount.this).document_id.equals(getUserSession(WithdrawalElectronicTransferSetAmount.this).getConsumer().identityDocument)) {
              // A trailing dot is cut before computing, so "." alone becomes "" and a fee of 0,
              // and "12." is computed as "12".
              if (s.toString().contains(".")) {
                if (s.toString().substring(s.length() - 1).equals(".")) {
                  final String newString = s.toString().substring(0, s.length() - 1);
                  amountFee.setText(String.format("%s%s", "$", AppHelper.formatMoney(calculateFeeFor(WithdrawalElectronicTransferSetAmount.this, newString))));
                } else {
                  amountFee.setText(String.format("%s%s", "$", AppHelper.formatMoney(calculateFeeFor(WithdrawalElectronicTransferSetAmount.this, s.toString()))));
                }
              } else {
                amountFee.setText(String.format("%s%s", "$", AppHelper.formatMoney(calculateFeeFor(WithdrawalElectronicTransferSetAmount.this, s.toString()))));
              }
            }
          }
          
          @Override
          public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
          }
          
          @Override
          public void afterTextChanged(Editable arg0) {
          }
        }
    );
    return view;
  }
  
  @OnClick(R.id.info)
  public void info() {
    ModalDialogs.showInfo(dashboard, null, getString(R.string.electronic_transfer_fee_message));
  }
  
  /**
   * Static accessors that the anonymous TextWatcher uses to reach this fragment's fields and fee
   * method.
   */
  public static ConsumerProfileStorage getUserSession(final WithdrawalElectronicTransferSetAmount instance) {
    return instance.userSession;
  }
  
  public static Payees getPayee(final WithdrawalElectronicTransferSetAmount instance) {
    return instance.payee;
  }
  
  public static Double calculateFeeFor(final WithdrawalElectronicTransferSetAmount instance, final String amount) {
    return instance.computeFee(amount);
  }
  
  public final Double computeFee(String value) {
    // An empty amount, such as a cleared field, costs no fee; any other text must parse as a
    // BigDecimal, or a NumberFormatException is thrown.
    if (value.equals("")) {
      return 0.0D;
    }
    
    final BigDecimal feeSign = new BigDecimal("0.0015");
    final BigDecimal amount = new BigDecimal(value);
    final BigDecimal calculateFee = amount.multiply(feeSign);
    
    // Gives 0.15% of the amount, rounded half up to cents: 1000 gives 1.50, and 333 gives 0.4995,
    // which rounds to 0.50.
    return calculateFee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
  }
  
  public final Double totalWithFee(String value) {
    final BigDecimal feeElectronicTransfer = new BigDecimal("50.00");
    AppHelper.logDebug(value);
    
    // Unlike computeFee, an empty value is not special-cased here and throws
    // NumberFormatException.
    final BigDecimal amount = new BigDecimal(value);
    final BigDecimal fee = BigDecimal.valueOf(computeFee(value));
    // Adds the percentage fee and a flat 50.00 to the amount, without the document check that the
    // TextWatcher applies: 1000 becomes 1000 + 1.50 + 50.00 = 1051.50.
    final BigDecimal total = amount.add(fee).add(feeElectronicTransfer);
    
    AppHelper.logDebug(total.toPlainString());
    return AppHelper.parseAmountWithScale(total.toPlainString(), false);
  }
  
  @OnClick(R.id.back)
  public void back() {
    goBack();
  }
  
  @OnClick(R.id.next)
  public void next() {
    if (FormValidator.validate(new FormEditText[]{amount})) {
      // Any "$" is removed from the entered text and from the fee label before they are passed on.
      final String valueAMount = amount.getText().toString().replace("$", "");
      // The fee is read back from the label, so it is whatever the TextWatcher last wrote there,
      // or the label's initial text.
      final String valueFee = amountFee.getText().toString().replace("$", "");
      
      // An amount that parses to zero is rejected before the balance check.
      if (AppHelper.parseAmountWithScale(valueAMount, false).doubleValue() == 0.0) {
        ModalDialogs.showInfo(
            dashboard,
            null,
            getString(R.string.amount_zero)
        );
      } else if ((Double) totalWithFee(valueAMount) > balanceProvider.getWalletTotalBalance()) {
        // Reached when amount plus fees exceed the stored wallet balance, e.g. 1000 against a
        // balance of 1050 gives 1051.50 and is refused.
        ModalDialogs.showInfo(
            dashboard,
            null,
            getString(R.string.insufficient_funds_transfer_with_fees_exception)
        );
      } else {
        // The payee's first name is sent ahead of the user's text, joined by "ZZ"
        String descriptionFormatted = this.payee.name.split(" ")[0] + "ZZ" + description.getText().toString();
        AppHelper.logDebug("descriptionFormatted == " + descriptionFormatted);
        AppHelper.logDebug("descriptionFormatted sice == " + descriptionFormatted.length());
        
        final Bundle arguments = new Bundle();
        // totalAmount is the raw entered amount; calculateAmount is amount plus fees, formatted
        // for display.
        arguments.putString("totalAmount", valueAMount);
        arguments.putString("fee", valueFee);
        arguments.putString("description", descriptionFormatted);
        arguments.putString("calculateAmount", AppHelper.formatMoney(totalWithFee(valueAMount)));
        arguments.putSerializable("payees", this.payee);
        dashboard.showFragmentWithArgs(WithdrawalElectronicTransferConfirm.class, arguments);
      }
    }
  }
  
  @Override
  public void goBack() {
    dashboard.showFragment(WithdrawalElectronicTransferSelectBeneficiary.class);
  }
  
  // Leaves room for the payee's first name that prefixes the description
  public final Integer maxDescriptionLength() {
    final String[] names = payee.name.split(" ");
    // The limit is 58 minus the first name's length, so the first name, "ZZ" and the description
    // together fit in 60 characters: for "Ana Ruiz" the limit is 55, and the combined text is at
    // most 3 + 2 + 55.
    return 58 - Integer.valueOf(names[0].length());
  }
  
  public final void showPayeeDetails() {
    name.setText(payee.name);
    bank.setText(payee.institution_name);
    accountNumber.setText(payee.account_number);
    // The balance comes from WalletBalanceStorage, and account shows the bank account held in
    // BankInfoStorage.
    balance.setText(String.format("%s%s", "$", AppHelper.formatMoney(balanceProvider.getWalletTotalBalance())));
    account.setText(accountSession.getBankInfo().bankAccount);
  }
  
  @Override
  public void onNewArguments(Bundle args) {
    // Clears both entries when new arguments arrive; args itself is not read, so the payee stays
    // as loaded in onCreateView.
    amount.setText("");
    description.setText("");
  }
}
