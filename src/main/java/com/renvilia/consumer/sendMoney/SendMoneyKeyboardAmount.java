/*
 * Keypad screen for entering the amount to send to a chosen contact. Each digit button passes its
 * text and the wallet balance held in amountValue to the static AmountKeypad, which holds the
 * typed amount and is given the amount view, so this fragment keeps no amount of its own.
 * onCreateView reads the contact and userId from the arguments, loads the balance and resets the
 * keypad, and next passes amount, contact and userId on to SendSetDescription. Back, cancel and a
 * successful next each clear AmountKeypad, so its state does not carry into the next visit.
 */
package com.renvilia.consumer.sendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.session.WalletBalanceStorage;

import contacts.ContactDetails;

import keypad.AmountKeypad;

public class SendMoneyKeyboardAmount extends Fragment {

    @BindView(R.id.amount)
    public TextView amount;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.next)
    public Button next;

    @BindView(R.id.background)
    public LinearLayout background;

    @BindView(R.id.cancel)
    public Button cancel;

    public Dashboard dashboard;

    /**
     * Wallet balance sent along with every key press; null when WalletBalanceStorage holds
     * nothing.
     */
    public Double amountValue;
    public WalletBalanceStorage helper;
    public ContactDetails contact;
    public String userId;

    @OnClick
    public void zero() {
        // The digit handlers differ only in the text they pass, and each press also passes the
        // current balance.
        AmountKeypad.appendDigit(dashboard, amount, "0", amountValue);
    }

    @OnClick
    public void one() {
        AmountKeypad.appendDigit(dashboard, amount, "1", amountValue);
    }

    @OnClick
    public void two() {
        AmountKeypad.appendDigit(dashboard, amount, "2", amountValue);
    }

    @OnClick
    public void three() {
        AmountKeypad.appendDigit(dashboard, amount, "3", amountValue);
    }

    @OnClick
    public void four() {
        AmountKeypad.appendDigit(dashboard, amount, "4", amountValue);
    }

    @OnClick
    public void five() {
        AmountKeypad.appendDigit(dashboard, amount, "5", amountValue);
    }

    @OnClick
    public void six() {
        AmountKeypad.appendDigit(dashboard, amount, "6", amountValue);
    }

    @OnClick
    public void seven() {
        AmountKeypad.appendDigit(dashboard, amount, "7", amountValue);
    }

    @OnClick
    public void eight() {
        AmountKeypad.appendDigit(dashboard, amount, "8", amountValue);
    }

    @OnClick
    public void nine() {
        AmountKeypad.appendDigit(dashboard, amount, "9", amountValue);
    }

    @OnClick
    public void dobleZero() {
        // Appends two zeros in one press.
        AmountKeypad.appendDigit(dashboard, amount, "00", amountValue);
    }

    @OnClick
    public void backDelete() {
        AmountKeypad.deleteDigit(amount);
    }

    @OnClick
    public void back() {
        // Clears the shared keypad before leaving, so the amount does not reappear when the screen
        // is opened again.
        AmountKeypad.clear();
        dashboard.showFragment(SendMoneySelectPhoneList.class);
    }

    @OnClick
    public void next() {
        // An empty amount (nothing typed) or the text "000" counts as no amount and shows a toast
        // instead of moving on.
        if (!AmountKeypad.getAmount().equals("000") && !AmountKeypad.getAmount().equals("")) {
            Bundle args = new Bundle();
            args.putString("TotalAmount", AmountKeypad.getAmount());
            args.putSerializable("contact", contact);
            args.putString("userId", userId);
            dashboard.showFragmentWithArgs(SendSetDescription.class, args);
            // Cleared only after the amount has been copied into args, so the next screen still
            // receives it.
            AmountKeypad.clear();
        } else {
            Toast.makeText(dashboard, getString(R.string.not_amount_on_display), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    public void cancel() {
        AmountKeypad.clear();
        dashboard.showFragment(Home.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = (Dashboard) getActivity();
        // Created here so onCreateView can read the balance, and it relies on dashboard being set
        // on the line above.
        helper = new WalletBalanceStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.funds_add, container, false);
        ButterKnife.bind(this, v);

        Bundle bundle = this.getArguments();
        // Expects "contact" and "userId" in the bundle from getArguments(). Both are passed on unchanged by
        // next().
        contact = (ContactDetails) bundle.getSerializable("contact");
        userId = bundle.getString("userId");
        title.setText(getString(R.string.enter_amount));
        // The balance is read once per view creation, so a change while this screen is open is not
        // picked up.
        if (helper.isEmpty()) {
            amountValue = null;
        } else {
            amountValue = helper.getWalletTotalBalance();
        }
        // Resets the shared keypad state and blanks the display, so leftovers from an earlier
        // entry never appear.
        AmountKeypad.clear();
        AmountKeypad.setAmount(amount, "");
        return v;
    }

}
