package com.renvilia.consumer.loyalties;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import s1.b_2;
import s1.c_2;

/**
 * The ids here must match R.layout.loyalties_points. Each click listener only forwards to the
 * fragment method of the same name: back, share or change.
 */
public class LoyaltiesPoints_ViewBinding implements Unbinder {
    public LoyaltiesPoints_ViewBinding(LoyaltiesPoints target, View view) {
        target.points = c_2.c(view, R.id.points, "field 'points'", TextView.class);
        target.referral = c_2.c(view, R.id.referral, "field 'referral'", TextView.class);
        target.mWaveSwipeRefreshLayout = c_2.c(view, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listTransactions = c_2.c(view, R.id.listTransactions, "field 'listTransactions'", ListView.class);
        c_2.b(view, R.id.back, "method 'back'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.back();
            }
        });
        c_2.b(view, R.id.share, "method 'share'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.share();
            }
        });
        c_2.b(view, R.id.change, "method 'change'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.change();
            }
        });
    }
}
