/*
 * Wires WithdrawalTransferCashAmount to its keypad layout. The constructor assigns the amount and
 * title TextViews, then attaches debouncing click listeners to fifteen views: the ten digit keys,
 * dobleZero, backDelete, back, cancel and next. Each listener calls the fragment method of the
 * same name. Every lookup throws if its id is missing, so the layout must contain all seventeen
 * ids.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalTransferCashAmount_ViewBinding implements Unbinder {
    public WithdrawalTransferCashAmount_ViewBinding(final WithdrawalTransferCashAmount target, View source) {

        // amount is the TextView that the fragment passes to AmountKeypad with each key press.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        // title gets its text in the fragment's onCreateView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // One local is reused for every lookup; once its listener is set, the reference is not
        // needed again.
        View view;
        // The ten digit keys and dobleZero each call a fragment method that passes its digits to
        // AmountKeypad.appendDigit, and backDelete removes a digit.
        view = Utils.findRequiredView(source, R.id.one, "method 'one'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one, so two keys pressed at nearly the same instant register only the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Click handlers run on the main thread, the same thread that updates the amount
                // display.
                target.one();
            }
        });
        view = Utils.findRequiredView(source, R.id.two, "method 'two'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.two();
            }
        });
        view = Utils.findRequiredView(source, R.id.three, "method 'three'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.three();
            }
        });
        view = Utils.findRequiredView(source, R.id.four, "method 'four'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.four();
            }
        });
        view = Utils.findRequiredView(source, R.id.five, "method 'five'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.five();
            }
        });
        view = Utils.findRequiredView(source, R.id.six, "method 'six'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.six();
            }
        });
        view = Utils.findRequiredView(source, R.id.seven, "method 'seven'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seven();
            }
        });
        view = Utils.findRequiredView(source, R.id.eight, "method 'eight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.eight();
            }
        });
        view = Utils.findRequiredView(source, R.id.nine, "method 'nine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nine();
            }
        });
        view = Utils.findRequiredView(source, R.id.zero, "method 'zero'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zero();
            }
        });
        view = Utils.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dobleZero();
            }
        });
        view = Utils.findRequiredView(source, R.id.backDelete, "method 'backDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backDelete();
            }
        });
        // back clears the keypad and returns to WithdrawalSelectMethod.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // cancel clears the keypad and goes to Home instead.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        // next validates the typed amount and opens the confirm screen only when it passes;
        // debouncing keeps a fast double tap from running that validation twice.
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    /**
     * Empty, so the fragment's fields and the listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
