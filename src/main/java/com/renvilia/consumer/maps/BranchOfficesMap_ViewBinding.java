package com.renvilia.consumer.maps;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Binds message and titleMap by id. The back and filter buttons forward to back() and filter(),
 * which both close the activity.
 */
public class BranchOfficesMap_ViewBinding implements Unbinder {
    public BranchOfficesMap_ViewBinding(BranchOfficesMap target, View view) {
        target.message = c_2.c(view, R.id.message, "field 'message'", TextView.class);
        target.titleMap = c_2.c(view, R.id.titleMap, "field 'titleMap'", TextView.class);
        c_2.b(view, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.back();
            }
        });
        c_2.b(view, R.id.filter, "method 'filter'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.filter();
            }
        });
    }
}
