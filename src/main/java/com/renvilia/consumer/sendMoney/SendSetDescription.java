/*
 * Middle step of the send flow: shows the chosen amount and lets the user type a transfer
 * description before the review. The arguments carry the amount text, the contact and an optional
 * user id. next forwards them together with the typed description to SendReviewAndConfirm, and
 * cancel forwards them without a description. back and goBack return to SendMoneyKeyboardAmount.
 */
package com.renvilia.consumer.sendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import base.ArgumentsAware;
import base.BaseFragment;

import contacts.ContactDetails;

import keypad.AmountKeypad;

public class SendSetDescription extends BaseFragment implements ArgumentsAware {

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.concept) public EditText concept;

    public ContactDetails contact;
    public String userId;
    public String totalAmount;
    public Dashboard dashboard;

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(SendMoneyKeyboardAmount.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.send_money_description, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        totalAmount = args.getString("TotalAmount");
        userId = args.getString("userId");
        contact = (ContactDetails) args.getSerializable("contact");

        AmountKeypad.setAmount(amount, totalAmount);
        // Clears any leftover text each time the view is created, so an earlier description is not
        // carried into a new transfer.
        concept.setText("");

        return view;
    }

    @OnClick
    public void next() {
        Bundle bundle = new Bundle();
        bundle.putString("TotalAmount", totalAmount);
        bundle.putSerializable("contact", contact);
        bundle.putString("userId", userId);
        // An empty field sends "" rather than null, so the review shows an empty concept and the
        // transfer concept ends with "#".
        bundle.putString("description", concept.getText().toString());
        dashboard.showFragmentWithArgs(SendReviewAndConfirm.class, bundle);
    }

    @OnClick
    public void cancel() {
        // Skipping omits the "description" key, so the review reads null and keeps the layout's
        // default concept text.
        Bundle bundle = new Bundle();
        bundle.putString("TotalAmount", totalAmount);
        bundle.putSerializable("contact", contact);
        bundle.putString("userId", userId);
        dashboard.showFragmentWithArgs(SendReviewAndConfirm.class, bundle);
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        // Clears the typed description when the fragment is reused with new arguments; the other
        // fields are left as they are.
        concept.setText("");
    }
}
