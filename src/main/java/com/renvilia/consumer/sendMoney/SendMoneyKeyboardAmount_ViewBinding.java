/*
 * Connects SendMoneyKeyboardAmount to the views of its inflated layout. The constructor fills the
 * fragment's view fields, then gives each keypad and navigation button a click listener that calls
 * the matching fragment method: the digit keys, double zero, delete, back, cancel and next. It
 * runs when the fragment calls ButterKnife.bind in onCreateView, so every handler in the fragment
 * depends on these lookups having succeeded.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class SendMoneyKeyboardAmount_ViewBinding implements Unbinder {
    public SendMoneyKeyboardAmount_ViewBinding(final SendMoneyKeyboardAmount target, View source) {
        // Each required lookup fails at bind time with the quoted description if the id is missing
        // from the layout or the view has another type, instead of leaving a null field.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'",
                TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'",
                LinearLayout.class);
        View view;
        // cancel is both a field and a click target, so the view is fetched once, cast into the
        // field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
        // Debounced listener: taps that follow one another too quickly are ignored, so cancel or
        // next cannot fire twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.cancel();
            }
        });
        // Same pattern as cancel: one lookup serves both the next field and its click handler.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.next();
            }
        });
        // Digit keys get listeners only, with no fields, and each one forwards to the fragment
        // method that appends that digit.
        view = Utils.findRequiredView(source, R.id.one, "method 'one'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.one();
            }
        });
        view = Utils.findRequiredView(source, R.id.two, "method 'two'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.two();
            }
        });
        view = Utils.findRequiredView(source, R.id.three, "method 'three'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.three();
            }
        });
        view = Utils.findRequiredView(source, R.id.four, "method 'four'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.four();
            }
        });
        view = Utils.findRequiredView(source, R.id.five, "method 'five'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.five();
            }
        });
        view = Utils.findRequiredView(source, R.id.six, "method 'six'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.six();
            }
        });
        view = Utils.findRequiredView(source, R.id.seven, "method 'seven'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.seven();
            }
        });
        view = Utils.findRequiredView(source, R.id.eight, "method 'eight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.eight();
            }
        });
        view = Utils.findRequiredView(source, R.id.nine, "method 'nine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.nine();
            }
        });
        view = Utils.findRequiredView(source, R.id.zero, "method 'zero'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.zero();
            }
        });
        // The double-zero key forwards to dobleZero, which appends two zeros at once.
        view = Utils.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.dobleZero();
            }
        });
        // Delete forwards to backDelete, which removes a character through AmountKeypad.
        view = Utils.findRequiredView(source, R.id.backDelete, "method 'backDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.backDelete();
            }
        });
        // back clears the keypad and returns to the contact list, while cancel above returns to
        // Home.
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
