/*
 * Connects LoyaltiesPoints to its inflated layout. It looks up the points, referral, swipe layout
 * and transaction list views into the fragment's public fields, then attaches click listeners on
 * the back, share and change views that call the fragment methods of the same name. The
 * findRequired lookups fail when an id is missing or has another view type, and the quoted field
 * or method name appears in that failure.
 */
package com.renvilia.consumer.loyalties;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoyaltiesPoints_ViewBinding implements Unbinder {
    public LoyaltiesPoints_ViewBinding(LoyaltiesPoints target, View view) {
        target.points = Utils.findRequiredViewAsType(view, R.id.points, "field 'points'", TextView.class);
        target.referral = Utils.findRequiredViewAsType(view, R.id.referral, "field 'referral'", TextView.class);
        target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listTransactions = Utils.findRequiredViewAsType(view, R.id.listTransactions, "field 'listTransactions'", ListView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on change opens one confirm dialog.
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        Utils.findRequiredView(view, R.id.share, "method 'share'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        Utils.findRequiredView(view, R.id.change, "method 'change'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
