/*
 * Connects CameraActivity's annotated fields and click methods to views found under the source
 * view. Each required lookup fails with a message naming the field or method when the layout lacks
 * that id. The three clickable views get debouncing listeners that call frontCamera, flash and
 * capture on the target, and they are kept so unbind can detach those listeners. unbind clears the
 * target's view fields and may run only once; a second call throws IllegalStateException.
 */
package com.renvilia.consumer.utils.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.otaliastudios.cameraview.CameraView;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private CameraActivity target;

    private View frontCameraView;
    private View flashView;
    private View captureView;

    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        View view;
        // The frontCamera view is both a field and a click target, so it is looked up once and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.frontCamera, "field 'frontCamera' and method 'frontCamera'");
        target.frontCamera = Utils.castView(view, R.id.frontCamera, "field 'frontCamera'", ImageView.class);
        frontCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.frontCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.flash, "field 'flash' and method 'flash'");
        target.flash = Utils.castView(view, R.id.flash, "field 'flash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flash();
            }
        });
        // These three views are bound as fields only and get no listener.
        target.overlayFormat = Utils.findRequiredViewAsType(source, R.id.overlayFormat, "field 'overlayFormat'", ImageView.class);
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
        target.messageCamera = Utils.findRequiredViewAsType(source, R.id.messageCamera, "field 'messageCamera'", TextView.class);
        // The capture view has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.capture, "method 'capture'");
        captureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.capture();
            }
        });
    }

    @Override
    public void unbind() {
        CameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.frontCamera = null;
        target.flash = null;
        target.overlayFormat = null;
        target.camera = null;
        target.messageCamera = null;

        frontCameraView.setOnClickListener(null);
        frontCameraView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        captureView.setOnClickListener(null);
        captureView = null;
    }
}
