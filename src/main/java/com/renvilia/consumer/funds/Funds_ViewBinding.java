/*
 * Wires the Funds layout to the fragment: two TextViews are fetched by id, and fifteen buttons get
 * a DebouncingOnClickListener that calls the matching Funds method. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails when the binding is built, not on
 * the first click. unbind is empty, so listeners and fields stay attached afterwards.
 */
package com.renvilia.consumer.funds;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Funds_ViewBinding implements Unbinder {

    public Funds_ViewBinding(final Funds target, View source) {
         // amount is the TextView that every digit and delete handler writes to.
         target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
         target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted
        // by the previous click has run, so an accidental double tap appends one digit, not two.
        Utils.findRequiredView(source, R.id.one, "method 'one'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.one();
            }

        });

        Utils.findRequiredView(source, R.id.two, "method 'two'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.two();
            }

        });

        Utils.findRequiredView(source, R.id.three, "method 'three'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.three();
            }

        });

        Utils.findRequiredView(source, R.id.four, "method 'four'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.four();
            }

        });

        Utils.findRequiredView(source, R.id.five, "method 'five'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.five();
            }

        });

        Utils.findRequiredView(source, R.id.six, "method 'six'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.six();
            }

        });

        Utils.findRequiredView(source, R.id.seven, "method 'seven'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.seven();
            }

        });

        Utils.findRequiredView(source, R.id.eight, "method 'eight'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.eight();
            }

        });

        Utils.findRequiredView(source, R.id.nine, "method 'nine'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.nine();
            }

        });

        Utils.findRequiredView(source, R.id.zero, "method 'zero'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.zero();
            }

        });

        // dobleZero is a separate button from zero; its handler appends "00" in one press.
        Utils.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.dobleZero();
            }

        });

        // backDelete removes the last digit, while back and cancel below both leave the screen
        // through Funds.back.
        Utils.findRequiredView(source, R.id.backDelete, "method 'backDelete'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.backDelete();
            }

        });

        Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.back();
            }

        });

        Utils.findRequiredView(source, R.id.cancel, "method 'cancel'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.cancel();
            }

        });

        // next goes through Funds.next, which ignores the press while the amount is empty or
        // "000".
        Utils.findRequiredView(source, R.id.next, "method 'next'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.next();
            }

        });

    }

    /**
     * Nothing is released: click listeners stay on the views and the fields keep their references.
     */
    @Override
    public void unbind() {}
    
}
