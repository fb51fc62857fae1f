/*
 * Attaches SendMoneySelectPhoneList to its layout by filling the search, contact list and keyboard
 * button fields and routing the keyboard and back buttons to the fragment's keyboard and back
 * methods. It must finish before onCreateView touches usersList and search.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvilia.consumer.R;

public class SendMoneySelectPhoneList_ViewBinding implements Unbinder {
    public SendMoneySelectPhoneList_ViewBinding(final SendMoneySelectPhoneList target, View source) {
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'",
                EditText.class);
        // The usersList field is filled from the view with id contactList, so renaming either side
        // must keep this pairing.
        target.usersList = Utils.findRequiredViewAsType(source, R.id.contactList, "field 'usersList'",
                ListView.class);
        View view;
        // The keyboard button is both stored and clicked, so one lookup serves the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.keyboard, "field 'keyboard' and method 'keyboard'");
        target.keyboard = Utils.castView(view, R.id.keyboard, "field 'keyboard'",
                FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.keyboard();
            }
        });
        // Back has no field and only receives a debounced listener that calls the fragment's back.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back();
            }
        });
    }

    public void unbind() {
    }
}
