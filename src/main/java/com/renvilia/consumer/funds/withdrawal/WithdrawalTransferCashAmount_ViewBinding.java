package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class WithdrawalTransferCashAmount_ViewBinding implements Unbinder {
    public WithdrawalTransferCashAmount_ViewBinding(final WithdrawalTransferCashAmount target, View source) {

        target.amount = c_2.c(source, R.id.amount, "field 'amount'", TextView.class);
        target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);

        View view;
        // The ten digit keys and dobleZero each call a fragment method that passes its digits to
        // AmountKeypad.addDigit, and backDelete removes a digit.
        view = c_2.b(source, R.id.one, "method 'one'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.one();
            }
        });
        view = c_2.b(source, R.id.two, "method 'two'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.two();
            }
        });
        view = c_2.b(source, R.id.three, "method 'three'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.three();
            }
        });
        view = c_2.b(source, R.id.four, "method 'four'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.four();
            }
        });
        view = c_2.b(source, R.id.five, "method 'five'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.five();
            }
        });
        view = c_2.b(source, R.id.six, "method 'six'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.six();
            }
        });
        view = c_2.b(source, R.id.seven, "method 'seven'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.seven();
            }
        });
        view = c_2.b(source, R.id.eight, "method 'eight'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.eight();
            }
        });
        view = c_2.b(source, R.id.nine, "method 'nine'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.nine();
            }
        });
        view = c_2.b(source, R.id.zero, "method 'zero'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.zero();
            }
        });
        view = c_2.b(source, R.id.dobleZero, "method 'dobleZero'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.dobleZero();
            }
        });
        view = c_2.b(source, R.id.backDelete, "method 'backDelete'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.backDelete();
            }
        });
        // Back, cancel and next are the exits. Back returns to the method choice, cancel goes to
        // Home, and next validates the amount before moving on to the confirm screen.
        view = c_2.b(source, R.id.back, "method 'back'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.back();
            }
        });
        view = c_2.b(source, R.id.cancel, "method 'cancel'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.cancel();
            }
        });
        view = c_2.b(source, R.id.next, "method 'next'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.next();
            }
        });
    }
}
