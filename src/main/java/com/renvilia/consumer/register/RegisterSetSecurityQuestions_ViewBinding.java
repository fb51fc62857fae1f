/*
 * Connects the security-questions screen to its layout. The two answer fields, both question
 * spinners and the scroll view are found by id and cast to their types. The next button gets a
 * debouncing listener that calls toMobileNumber, and the button itself is not kept in a field. A
 * missing id or a wrong view type makes the constructor throw, so the layout must define all six
 * views.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetSecurityQuestions_ViewBinding implements Unbinder {
    public RegisterSetSecurityQuestions_ViewBinding(final RegisterSetSecurityQuestions target, View source) {
        target.firstQuestion = Utils.findRequiredViewAsType(source, R.id.firstQuestion, "field 'firstQuestion'", FormEditText.class);
        target.secondQuestion = Utils.findRequiredViewAsType(source, R.id.secondQuestion, "field 'secondQuestion'", FormEditText.class);
        target.firstSpinner = Utils.findRequiredViewAsType(source, R.id.firstSpinner, "field 'firstSpinner'", Spinner.class);
        target.secondSpinner = Utils.findRequiredViewAsType(source, R.id.secondSpinner, "field 'secondSpinner'", Spinner.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'toMobileNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toMobileNumber();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
