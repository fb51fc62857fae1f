/*
 * Screen where the user types a phone number by hand instead of picking a contact. The phone field
 * and the back and send buttons are wired when onCreateView binds the layout, and onCreate sets
 * dashboard first, which every handler uses. A number that passes validation becomes a
 * ContactDetails built from the typed text and is handed to TextSplitter.openSendDescription. Back
 * returns to SendMoneySelectPhoneList.
 */
package com.renvilia.consumer.sendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import validation.FormValidator;

import base.BaseFragment;

import contacts.ContactDetails;
import contacts.TextSplitter;

public class SendMoneyEnterPhoneManually extends BaseFragment {

    @BindView(R.id.phone)
    public FormEditText phone;

    public Dashboard dashboard;

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void send() {
        // send does nothing further unless FormValidator accepts the phone field.
        if (FormValidator.validate(new FormEditText[]{phone})) {
            // Only the typed number is filled in, and every other constructor argument is null.
            ContactDetails contact = new ContactDetails(null, null, phone.getText().toString(), null, null);
            TextSplitter.openSendDescription(dashboard, contact, null);
        }
    }

    @Override
    public void goBack() {
        dashboard.showFragment(SendMoneySelectPhoneList.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field each time the screen comes to the front, so a number typed on an
        // earlier visit is not shown again.
        phone.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.mobile_top_up_set_manually_phone, container, false);
        ButterKnife.bind(this, v);

        return v;
    }


}
