/*
 * Connects BranchOfficesMap to its layout by looking up the message and titleMap text views into
 * the activity's fields. It also attaches debounced click listeners on the back and filter views,
 * each calling the activity method of the same name. A lookup fails when an id is missing or has
 * another view type.
 */
package com.renvilia.consumer.maps;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BranchOfficesMap_ViewBinding implements Unbinder {
    public BranchOfficesMap_ViewBinding(BranchOfficesMap target, View view) {
        target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
        target.titleMap = Utils.findRequiredViewAsType(view, R.id.titleMap, "field 'titleMap'", TextView.class);
        // Both back and filter end in finish(), so either view closes the map.
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        Utils.findRequiredView(view, R.id.filter, "method 'filter'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filter();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
