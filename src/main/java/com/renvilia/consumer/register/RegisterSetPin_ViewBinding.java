/*
 * Connects the PIN-setting screen to its layout. The constructor finds the numeric keyboard field
 * and the title by id and casts them to their types. The problem link and the next button are each
 * stored in a field and given a debouncing listener that calls the method of the same name on the
 * target. A missing id or a wrong view type makes the constructor throw, so the layout must define
 * all four views.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetPin_ViewBinding implements Unbinder {
    public RegisterSetPin_ViewBinding(final RegisterSetPin target, View source) {
        target.keyboardNumeric = Utils.findRequiredViewAsType(source, R.id.keyboardNumeric, "field 'keyboardNumeric'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.problem, "field 'problem' and method 'problem'");
        target.problem = Utils.castView(view, R.id.problem, "field 'problem'", TextView.class);
        // The debouncing listener drops rapid repeat taps, so a quick double tap on the problem
        // link runs its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.problem();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
