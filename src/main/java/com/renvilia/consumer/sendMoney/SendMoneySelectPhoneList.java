/*
 * Lists the device contacts that have a phone number, with a search box, as the first step of
 * sending money. Contacts are read only when AppConfig.contactPermissions are granted; otherwise
 * permissionLauncher requests them and onPermissionResult either fills the list or offers to ask
 * again. Tapping a contact goes to SendMoneySelectPhoneFromContact when it has several numbers, or
 * straight to the send description when it has one. The keyboard button switches to typing a
 * number by hand, and onCreate initializes the contacts library before onCreateView queries it.
 */
package com.renvilia.consumer.sendMoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.consumer.AppHelper;

import app.dialogs.ModalDialogs;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;

import config.AppConfig;

import base.ArgumentsAware;
import base.BaseFragment;

import contacts.ContactDetails;
import contacts.TextSplitter;

import ui.adapters.ContactListAdapter;

public class SendMoneySelectPhoneList extends BaseFragment
    implements ArgumentsAware  {

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.contactList)
    public ListView usersList;

    @BindView(R.id.keyboard)
    public FloatingActionButton keyboard;

    public Dashboard dashboard;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is created, so it cannot move to onCreateView.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    private void onPermissionResult(Map<String, Boolean> isGranted)
    {
        // A single refused permission counts as failure; the dialog's confirm asks again and its
        // cancel leaves through back to Home.
        if(isGranted.containsValue(false)) {
            ModalDialogs.showSimpleConfirmWithCancel(dashboard,
                    getString(R.string.error),
                    getString(R.string.error_permission_repeat),
                    this::requestContactsPermission,
                    this::back
            );
        }
        else {
            // On success the list is filled here, since onCreateView skipped loading while
            // permission was missing.
            usersList.setAdapter(new ContactListAdapter(dashboard, loadContacts()));
        }
    }

    public SendMoneySelectPhoneList() {
        super();

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
    }

    @OnClick
    public void keyboard() {
        dashboard.showFragment(SendMoneyEnterPhoneManually.class);
    }

    private void onContactItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // An item with no phone numbers shows an error and stops. More than one entry goes to the
        // number picker with the contact, and exactly one opens the send description directly.
        Contact item = (Contact)parent.getAdapter().getItem(position);
        ContactDetails contact = TextSplitter.fromContact(item);
        // Checked on the raw contact before any navigation, so a contact with no number never
        // reaches the next screens.
        if (item.getPhoneNumbers().size() == 0) {
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_contact_not_have_phone));
            return;
        }

        Bundle args = new Bundle();
        // For example, a contact with two numbers goes to the picker, and one with a single number
        // sends that number directly.
        if (item.getPhoneNumbers().size() > 1) {
            args.putSerializable("contact", contact);

            dashboard.showFragmentWithArgs(SendMoneySelectPhoneFromContact.class, args);
        }
        else {
            TextSplitter.openSendDescription(dashboard, contact, null);
        }
    }

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();

        // Must run before loadContacts or searchContacts, which onCreateView may call right away.
        Contacts.initialize(dashboard);
    }

    @Override
    public void onNewArguments(Bundle arguments) {

        // Each time arguments arrive, the search is reset and the full list is reloaded, or
        // permission is requested.
        // Clearing a non-empty search lets the text watcher do the reload or the request.
        if (search.length() > 0) {
            search.setText("");
        } else if (AppHelper.hasPermissions(dashboard, AppConfig.contactPermissions)) {
            usersList.setAdapter(new ContactListAdapter(dashboard, loadContacts()));
        } else {
            permissionLauncher.launch(AppConfig.contactPermissions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.mobile_top_up_select_phone_from_list, container, false);
        ButterKnife.bind(this, v);

        // Lists at once when permission is already held; otherwise the result callback fills the
        // list later.
        if (AppHelper.hasPermissions(dashboard, AppConfig.contactPermissions)) {
            usersList.setAdapter(new ContactListAdapter(dashboard, loadContacts()));
        } else {
            permissionLauncher.launch(AppConfig.contactPermissions);
        }

        usersList.setOnItemClickListener(this::onContactItemClick);

        // Every keystroke rebuilds the adapter from a fresh query: an empty box lists all contacts
        // with numbers and any other text runs searchContacts. Without permission the request is
        // launched again instead.
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AppHelper.logDebug("edit text=  "+s);

                if (AppHelper.hasPermissions(dashboard, AppConfig.contactPermissions)) {
                    if (s.toString().equals("")) {
                        usersList.setAdapter(new ContactListAdapter(dashboard, loadContacts()));
                    } else {
                        usersList.setAdapter(new ContactListAdapter(dashboard, searchContacts(s)));
                    }
                } else {
                    permissionLauncher.launch(AppConfig.contactPermissions);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return v;
    }

    public final List<Contact> loadContacts()
    {
        // hasPhoneNumber narrows the query, so contacts without numbers are not listed.
        Query query = Contacts.getQuery();
        query.hasPhoneNumber();
        return query.find();
    }

    // Matches contacts whose phone number or display name contains the search text
    public final List<Contact> searchContacts(CharSequence s) {
        Query query = Contacts.getQuery();
        Query phoneQry = Contacts.getQuery();
        Query displayQry = Contacts.getQuery();

        // hasPhoneNumber is set on the outer query, while the two text matches are grouped with or
        // below.
        query.hasPhoneNumber();
        // For example, typing "55" matches a contact whose number contains 55 even if the name
        // does not.
        phoneQry.whereContains(Contact.Field.PhoneNumber, s);
        displayQry.whereContains(Contact.Field.DisplayName, s);

        List<Query> anyOf = new ArrayList<>();
        anyOf.add(phoneQry);
        anyOf.add(displayQry);
        query.or(anyOf);
        return query.find();
    }

    /**
     * Used as the confirm action of the permission retry dialog.
     */
    public final void requestContactsPermission() {
        permissionLauncher.launch(AppConfig.contactPermissions);
    }
}
