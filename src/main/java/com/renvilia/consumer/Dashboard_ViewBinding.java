/*
 * Binds Dashboard's splash field by looking up R.id.splash in the source view, failing if the view
 * is absent or not an ImageView.
 */
package com.renvilia.consumer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Dashboard_ViewBinding implements Unbinder {
    public Dashboard_ViewBinding(Dashboard target, View source) {
        target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
