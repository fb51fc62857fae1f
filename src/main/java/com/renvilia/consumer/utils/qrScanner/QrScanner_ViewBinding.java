package com.renvilia.consumer.utils.qrScanner;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Connects the back and reference views to QrScanner.back() and QrScanner.reference(), which run
 * on click.
 */
public class QrScanner_ViewBinding implements Unbinder {

    public QrScanner_ViewBinding(final QrScanner target, View view) {
        c_2.b(view, R.id.back, "method 'back'").setOnClickListener(
                new b_2() {
                    @Override
                    public void b(View v) {
                        target.back();
                    }
                });
        c_2.b(view, R.id.reference, "method 'reference'").setOnClickListener(
                new b_2() {
                    @Override
                    public void b(View v) {
                        target.reference();
                    }
                });
    }
}
