/*
 * Keypad screen where the user types a cash withdrawal amount. The typed value lives in the static
 * AmountKeypad rather than in this fragment, so it is cleared on view creation, on back and
 * cancel, and after a successful next. Each digit key passes limitValue, the wallet total balance
 * read when the view is built, to AmountKeypad.appendDigit. next rejects an empty amount, an
 * amount whose total with WITHDRAWAL_FEE exceeds the balance, and amounts outside 100 to 20000,
 * then passes the typed string to WithdrawalTransferCashConfirm.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import base.BaseFragment;
import config.AppConfig;
import app.dialogs.ModalDialogs;
import keypad.AmountKeypad;
import app.session.WalletBalanceStorage;
import app.session.WithdrawalTransferCashStorage;
import app.consumer.AppHelper;

public class WithdrawalTransferCashAmount extends BaseFragment {

	public Dashboard dashboard;
	/**
	 * Holds the stored flag that decides whether the info dialog is shown when the view opens.
	 */
	public WithdrawalTransferCashStorage cashDialogPrefs;
	/**
	 * Source of the wallet total balance, read both for limitValue and again in next.
	 */
	public WalletBalanceStorage amountLimits;
	public Double limitValue;

	@BindView(R.id.amount) public TextView amount;
	@BindView(R.id.title) public TextView title;


	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		dashboard = (Dashboard) getActivity();
		amountLimits = new WalletBalanceStorage(dashboard);
		cashDialogPrefs = new WithdrawalTransferCashStorage(dashboard);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		View view = inflater.inflate(R.layout.withdrawal_transfer_cash_set_amount, container, false);
		ButterKnife.bind(this, view);
		// Clearing first drops any amount left from an earlier visit; then the display is reset to
		// an empty string.
		AmountKeypad.clear();
		AmountKeypad.setAmount(amount, "");
		title.setText(getString(R.string.withdraw_funds_amount));
		// Read once per view creation, so a balance change while the screen is open does not reach
		// the digit limit, though next reads the balance again.
		limitValue = amountLimits.getWalletTotalBalance();
		// Shown on every opening until the user dismisses it with the checkbox ticked.
		if (cashDialogPrefs.getWithdrawalTransferCash()) showInfoDialog();
		return view;
	}

	public final void showInfoDialog() {
		final Dialog dialog = new Dialog(dashboard);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.setContentView(R.layout.modal_withdrawal_transfer_cash_info);
		dialog.setCanceledOnTouchOutside(false);
		// Neither outside touches nor the back key close the dialog, so only close or accept
		// dismiss it.
		dialog.setCancelable(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ImageView close = dialog.findViewById(R.id.close);
		TextView accept = dialog.findViewById(R.id.accept);
		final CheckBox noShow = dialog.findViewById(R.id.nonShowMessageCheckbox);
		close.setOnClickListener(v -> {
			// close and accept act the same: the stored flag turns false only if the checkbox is
			// ticked at that moment, otherwise it stays true.
			if (noShow.isChecked()) cashDialogPrefs.setWithdrawalTransferCash(false);
			dialog.dismiss();
		});

		accept.setOnClickListener(v -> {
			if (noShow.isChecked())	cashDialogPrefs.setWithdrawalTransferCash(false);
			dialog.dismiss();
		});
		dialog.show();
	}

	@Override
	public void goBack() {
		// Routed through back so the keypad is cleared before leaving.
		back();
	}

	@OnClick(R.id.one)
	public void one() {
		AmountKeypad.appendDigit(dashboard, amount, "1",limitValue);
	}

	@OnClick(R.id.two)
	public void two() {
		AmountKeypad.appendDigit(dashboard, amount, "2",limitValue);
	}

	@OnClick(R.id.three)
	public void three() {
		AmountKeypad.appendDigit(dashboard, amount, "3",limitValue);
	}

	@OnClick(R.id.four)
	public void four() {
		AmountKeypad.appendDigit(dashboard, amount, "4",limitValue);
	}

	@OnClick(R.id.five)
	public void five() {
		AmountKeypad.appendDigit(dashboard, amount, "5",limitValue);
	}

	@OnClick(R.id.six)
	public void six() {
		AmountKeypad.appendDigit(dashboard, amount, "6",limitValue);
	}

	@OnClick(R.id.seven)
	public void seven() {
		AmountKeypad.appendDigit(dashboard, amount, "7",limitValue);
	}

	@OnClick(R.id.eight)
	public void eight() {
		AmountKeypad.appendDigit(dashboard, amount, "8",limitValue);
	}

	@OnClick(R.id.nine)
	public void nine() {
		AmountKeypad.appendDigit(dashboard, amount, "9",limitValue);
	}

	@OnClick(R.id.zero)
	public void zero() {
		AmountKeypad.appendDigit(dashboard, amount, "0",limitValue);
	}

	@OnClick(R.id.backDelete)
	public void backDelete() {
		// deleteDigit takes no limit; only appends are checked against limitValue.
		AmountKeypad.deleteDigit(amount);
	}

	@OnClick(R.id.dobleZero)
	public void dobleZero() {
		// Appends two zeros in one tap, checked against the same limit as single digits.
		AmountKeypad.appendDigit(dashboard, amount, "00",limitValue);
	}

	@OnClick(R.id.back)
	public void back() {
		AmountKeypad.clear();
		dashboard.showFragment(WithdrawalSelectMethod.class);
	}

	@OnClick(R.id.cancel)
	public void cancel() {
		AmountKeypad.clear();
		dashboard.showFragment(Home.class);
	}

	@OnClick(R.id.next)
	public void next() {
		AppHelper.logDebug("TOTAL TRASNFER CASH ==== " + AmountKeypad.getAmount());
		// Only these four exact strings count as no amount; any other string, such as "0" or
		// "00000", goes on to the numeric checks below.
		if (AmountKeypad.getAmount().equals("0000") ||  AmountKeypad.getAmount().equals("000") ||  AmountKeypad.getAmount().equals("00") ||  AmountKeypad.getAmount().equals("")) {
			ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.not_amount_on_display));
		} else {
			// The balance check, in cents, adds WITHDRAWAL_FEE and runs before the 100 and 20000 bounds, so
			// an amount over the balance shows max_amount even when it is also out of those
			// bounds.
			if ((AppHelper.parseAmountWithScale(AmountKeypad.getAmount(), false) + AppConfig.WITHDRAWAL_FEE) > amountLimits.getWalletTotalBalance() * 100)  {
				ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.max_amount));
			} else {
				// The fee is not added in these bounds, and each check parses the keypad string
				// again.
				if (AppHelper.parseAmountWithScale(AmountKeypad.getAmount(), false) < 100) ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.min_cash));
				else if (AppHelper.parseAmountWithScale(AmountKeypad.getAmount(), false) > 20000)ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.max_cash));
					else {
						Bundle args = new Bundle();
						// The unparsed keypad string goes under the key "TotalAmount"; clearing
						// the keypad afterwards does not change the value already put in the
						// bundle.
						args.putString("TotalAmount", AmountKeypad.getAmount());
						dashboard.showFragmentWithArgs(WithdrawalTransferCashConfirm.class, args);
						AmountKeypad.clear();
					}
			}
		}
	}
}
