/*
 * Butter Knife binding for ListBeneficiaries. It looks up the row container and the empty-list
 * text into the fragment's fields. It then wires the back and addBeneficiary views to the
 * fragment's methods through debouncing click listeners, which ignore rapid repeat taps. unbind is
 * empty, so the fields and listeners stay in place after unbinding.
 */
package com.renvilia.consumer.profile.managementBeneficiaries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class ListBeneficiaries_ViewBinding implements Unbinder {
    public ListBeneficiaries_ViewBinding(ListBeneficiaries target, View source) {
        // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the
        // view has a different type.
        target.beneficiaryList = Utils.findRequiredViewAsType(source, R.id.beneficiaryList,"field 'beneficiaryList'", LinearLayout.class);
        target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList,"field 'emptyList'", TextView.class);
        View view;
        // The one local view variable is reused for each clickable view.
        view = Utils.findRequiredView(source, R.id.back,"method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.addBeneficiary,"method 'addBeneficiary'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.addBeneficiary();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
