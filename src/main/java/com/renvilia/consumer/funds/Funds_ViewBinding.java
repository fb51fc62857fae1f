package com.renvilia.consumer.funds;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Wires every keypad button to the Funds method of the same name: ten digit keys plus double zero,
 * delete, back, cancel and next. Each quoted name matches the member it binds, so keep them in
 * step when renaming.
 */
public class Funds_ViewBinding implements Unbinder {

    public Funds_ViewBinding(final Funds target, View source) {
         target.amount = c_2.c(source, R.id.amount, "field 'amount'", TextView.class);
         target.title = c_2.c(source, R.id.title, "field 'title'", TextView.class);
        c_2.b(source, R.id.one, "method 'one'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.one();
            }

        });

        c_2.b(source, R.id.two, "method 'two'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.two();
            }

        });

        c_2.b(source, R.id.three, "method 'three'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.three();
            }

        });

        c_2.b(source, R.id.four, "method 'four'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.four();
            }

        });

        c_2.b(source, R.id.five, "method 'five'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.five();
            }

        });

        c_2.b(source, R.id.six, "method 'six'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.six();
            }

        });

        c_2.b(source, R.id.seven, "method 'seven'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.seven();
            }

        });

        c_2.b(source, R.id.eight, "method 'eight'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.eight();
            }

        });

        c_2.b(source, R.id.nine, "method 'nine'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.nine();
            }

        });

        c_2.b(source, R.id.zero, "method 'zero'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.zero();
            }

        });

        c_2.b(source, R.id.dobleZero, "method 'dobleZero'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.dobleZero();
            }

        });

        c_2.b(source, R.id.backDelete, "method 'backDelete'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.backDelete();
            }

        });

        c_2.b(source, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.back();
            }

        });

        // Cancel and back are separate buttons, but they land in the same code because cancel
        // calls back.
        c_2.b(source, R.id.cancel, "method 'cancel'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.cancel();
            }

        });

        // Next only navigates when the keypad amount is neither "000" nor empty (see Funds.next).
        c_2.b(source, R.id.next, "method 'next'").setOnClickListener(new b_2() {
            @Override
            public void b(View source) {
                target.next();
            }

        });

    }

    /**
     * unbind leaves fields and listeners as they are.
     */
    @Override
    public void unbind() {}
    
}
