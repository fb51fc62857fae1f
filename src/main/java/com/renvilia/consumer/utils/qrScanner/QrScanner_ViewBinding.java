/*
 * Connects clicks on the back and reference views of a QrScanner layout to its back and reference
 * methods, each through a debouncing listener.
 */
package com.renvilia.consumer.utils.qrScanner;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrScanner_ViewBinding implements Unbinder {

    public QrScanner_ViewBinding(final QrScanner target, View view) {
        // findRequiredView fails with the given description if the id is not in the layout.
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.back();
                    }
                });
        Utils.findRequiredView(view, R.id.reference, "method 'reference'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.reference();
                    }
                });
    }

    /**
     * Empty, so the click listeners remain attached after unbind.
     */
    @Override
    public void unbind() {}
}
