/*
 * Connects a KycDriverDocument to its layout. It looks up each required view by id, assigns it to
 * the fragment's field, and routes taps on takePhoto, confirm and back to the methods of the same
 * names through debouncing listeners. A required id missing from the layout makes the lookup throw
 * when the fragment binds. unbind does nothing, so the fields and listeners stay in place.
 */
package com.renvilia.consumer.profile.kyc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife.bind in the fragment's onCreateView constructs this class with the fragment and its
 * root view.
 */
public class KycDriverDocument_ViewBinding implements Unbinder {
    public KycDriverDocument_ViewBinding(KycDriverDocument target, View source) {
        target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankImage, "field \'bankImage\'",    ImageView.class);
        View takePhoto = Utils.findRequiredView(source, R.id.takePhoto, "field \'takePhoto\' and method \'takePhoto\'");
        target.takePhoto = Utils.castView(takePhoto, R.id.takePhoto, "field \'takePhoto\'", TextView.class);
        // DebouncingOnClickListener ignores taps that come too close together, so a double tap
        // does not start the camera twice.
        takePhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.takePhoto();
            }
        });
        View confirm = Utils.findRequiredView(source, R.id.confirm, "field \'confirm\' and method \'confirm\'");
        target.confirm = Utils.castView(confirm, R.id.confirm, "field \'confirm\'", TextView.class);
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.confirm();
            }
        });
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field \'message\'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
        // The back view is looked up only to attach the listener and is not stored in a field.
        View back = Utils.findRequiredView(source, R.id.back, "method \'back\'");
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
