/*
 * Wires SendMoneySelectPhoneFromContact to its layout by looking up the avatar, phone list and
 * name views into the fragment's fields and making the back button call the fragment's back
 * method. Binding happens in onCreateView before bindContact fills these views.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendMoneySelectPhoneFromContact_ViewBinding implements Unbinder {
    public SendMoneySelectPhoneFromContact_ViewBinding(final SendMoneySelectPhoneFromContact target, View source)
    {
        // Each lookup fails at bind time if the id is missing or the view has another type.
        target.avatar =
            Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);

        target.phoneList =
            Utils.findRequiredViewAsType(source, R.id.phoneList, "field 'phoneList'", ListView.class);

        target.name =
            Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

        View view;
        // Back has no field, so the view only receives a debounced listener.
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
