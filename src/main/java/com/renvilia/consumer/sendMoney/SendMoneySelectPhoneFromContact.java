/*
 * Shows one contact's picture, name and phone numbers so the user can choose which number to send
 * to. SendMoneySelectPhoneList opens it with the contact under the "contact" argument when that
 * contact has more than one number. Tapping a number combines it with the contact through
 * TextSplitter.withPhone and goes on to the send description, and back returns to the contact
 * list.
 */
package com.renvilia.consumer.sendMoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.adapters.StringItemListAdapter;

import base.BaseFragment;

import contacts.ContactDetails;
import contacts.TextSplitter;

import images.BitmapLoader;

public class SendMoneySelectPhoneFromContact extends BaseFragment {

    @BindView(R.id.phoneList)
    public ListView phoneList;

    @BindView(R.id.avatar)
    public CircleImageView avatar;

    @BindView(R.id.name)
    public TextView name;

    public Dashboard dashboard;
    public ContactDetails contact;


    @OnClick
    public void back() {
        goBack();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.mobile_top_up_select_phone_from_contact, container, false);
        ButterKnife.bind(this, v);

        Bundle bundle = this.getArguments();
        // Requires arguments holding a "contact", because bindContact reads its fields directly.
        contact = (ContactDetails) bundle.getSerializable("contact");
        bindContact(contact);

        phoneList.setOnItemClickListener(this::onPhoneItemClick);

        return v;
    }

    private void onPhoneItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter is built over contact.phoneNumbers in bindContact, so each item is one
        // number string.
        String number = (String)parent.getAdapter().getItem(position);
        // Combines the stored contact with the tapped number for this send.
        ContactDetails selectedContact = TextSplitter.withPhone(contact, number);
        TextSplitter.openSendDescription(dashboard, selectedContact, null);
    }

    public final void bindContact(ContactDetails contact) {
        // Image loading is left to BitmapLoader with the contact's imageUrl, while name and
        // numbers are set straight from the contact.
        BitmapLoader.load(dashboard, this.avatar, contact.imageUrl);
        this.name.setText(contact.name);
        this.phoneList.setAdapter(new StringItemListAdapter(dashboard, contact.phoneNumbers));
    }
}
