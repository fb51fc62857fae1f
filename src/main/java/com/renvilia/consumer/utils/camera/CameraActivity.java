/*
 * Full-screen camera screen that takes one picture, writes it as a JPEG in the app's external
 * Downloads folder and returns the file path to the caller as the "result" extra with RESULT_OK.
 * onCreate reads the launch extras (front-only, selfie, message), picks the overlay and registers
 * a camera listener. A capture tap goes through capturePicture; the listener's onPictureTaken
 * calls deliverPicture, and returnPicture then saves the bytes and leaves through onBackPressed.
 * The capturing flag is the state shared between the tap handler and the listener callbacks. The
 * flash and facing buttons toggle camera settings and keep their icons and visibility in step.
 */
package com.renvilia.consumer.utils.camera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraException;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.renvilia.consumer.R;

import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Facing;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

import app.consumer.AppHelper;

import config.AppConfig;
import core.BaseActivity;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.frontCamera)
    public ImageView frontCamera;

    @BindView(R.id.flash)
    public ImageView flash;

    @BindView(R.id.overlayFormat)
    public ImageView overlayFormat;

    @BindView(R.id.camera)
    public CameraView camera;

    @BindView(R.id.messageCamera)
    public TextView messageCamera;

    /**
     * Set to this same instance in onCreate and used as the Context for ButterKnife binding and
     * drawable lookups.
     */
    public CameraActivity activity;
    /**
     * True from the moment a picture is requested until returnPicture or onCameraError resets it.
     */
    public boolean capturing;
    /**
     * These three are defaults, kept when the launch intent carries no matching extras; message
     * takes whatever getStringExtra returns.
     */
    public boolean onlyFrontCamera = false;
    public boolean selfie = false;
    public String message = "";

    /**
     * The capturing flag drops repeated taps while a picture is pending. returnPicture or a camera
     * error clears it, so until then every further tap is ignored.
     */
    public final void capturePicture() {
        if (capturing) {
            return;
        }
        capturing = true;
        showToast("Capturing picture...", false);
        camera.takePicture();
    }

    /**
     * Static bridge from the camera listener to the instance; it only forwards to returnPicture.
     */
    public static void deliverPicture(CameraActivity activity, byte[] imageData) {
        activity.returnPicture(imageData);
    }

    /**
     * The picture is saved before setResult so the extra carries the file path, and onBackPressed
     * comes last because it closes and destroys the camera and finishes the activity.
     */
    public final void returnPicture(byte[] imageData) {
        capturing = false;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", savePicture(imageData));
        setResult(RESULT_OK, returnIntent);
        onBackPressed();
    }

    public final String savePicture(byte[] imageData) {
        // The name comes from AppConfig.fileName, so every capture targets the same file in the
        // app-specific Downloads directory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppConfig.fileName + ".jpg");

        // A file left by an earlier capture is removed before writing.
        if (file.exists())
            file.delete();

        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            out.write(imageData);
        } catch (java.io.IOException e) {
            AppHelper.logDebug("PictureDemo Exception in photoCallback = " + e);
        }
        return file.getPath();
    }


    @OnClick
    public void capture() {
        capturePicture();
    }

    /**
     * length true selects LENGTH_LONG and false selects LENGTH_SHORT.
     */
    public final void showToast(String message, boolean length) {
        Toast toast = Toast.makeText(this, message, length ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        activity = this;
        ButterKnife.bind(activity);

        camera.setLifecycleOwner(this);

        Intent extras = getIntent();
        if (extras != null) {
            onlyFrontCamera = getIntent().getBooleanExtra("onlyFrontCamera", false);
            selfie = getIntent().getBooleanExtra("isSelfie", false);
            message = getIntent().getStringExtra("message");
        }

        AppHelper.logDebug("EXTRAS = " + onlyFrontCamera);
        AppHelper.logDebug("EXTRAS = " + selfie);
        AppHelper.logDebug("EXTRAS = " + message);

        messageCamera.setText(message);

        if (selfie) {
            //Para selfie
            overlayFormat.setBackground(ContextCompat.getDrawable(activity, R.mipmap.overlay_selfie));
        } else {
            //Para documentos
            overlayFormat.setBackground(ContextCompat.getDrawable(activity, R.mipmap.overlay_document));
        }

        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                exception.printStackTrace();
                AppHelper.logDebug("CAMERA ERROR== " + exception.getMessage());
                // Resetting the flag lets the user tap capture again after a failed attempt.
                capturing = false;
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                // Both facings deliver the same picture bytes; the front branch only adds a log
                // line.
                if (camera.getFacing() == Facing.FRONT) {
                    AppHelper.logDebug("CAMERA FRONT== " + camera.getFacing());

                    byte[] imageData = result.getData();
                    deliverPicture(CameraActivity.this, imageData);

                } else {
                    deliverPicture(CameraActivity.this, result.getData());
                }
            }
        });

        // Flash always starts off, whatever the previous session used.
        camera.setFlash(Flash.OFF);

        // Front-only mode forces the front camera and hides both the facing and flash buttons, so
        // neither setting can be changed afterwards.
        if (onlyFrontCamera) {
            camera.setFacing(Facing.FRONT);
            frontCamera.setVisibility(View.INVISIBLE);
            camera.setFlash(Flash.OFF);
            flash.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening on every resume and closing on every pause releases the camera while the
        // activity is not in the foreground.
        camera.open();
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.destroy();
    }

    @OnClick
    public void flash() {
        // Only OFF becomes TORCH; any other mode, including one set elsewhere, falls back to OFF,
        // and the icon is updated to match.
        if (camera.getFlash().equals(Flash.OFF)) {
            camera.setFlash(Flash.TORCH);
            flash.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.flash_on));
        } else {
            camera.setFlash(Flash.OFF);
            flash.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.flash_off));
        }
    }

    @OnClick
    public void frontCamera() {
        // Switching to front forces flash off and hides its button; switching back only shows the
        // button again, so flash stays OFF until it is tapped.
        if (camera.getFacing() == Facing.BACK) {
            camera.setFacing(Facing.FRONT);
            camera.setFlash(Flash.OFF);
            flash.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.flash_off));
            flash.setVisibility(View.INVISIBLE);
            frontCamera.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.camera_front));
        } else {
            camera.setFacing(Facing.BACK);
            flash.setVisibility(View.VISIBLE);
            frontCamera.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.camera_back));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean valid = true;
        // valid stays true only if every entry is PERMISSION_GRANTED: for {GRANTED, DENIED} it
        // turns false at the second entry, and an empty array leaves it true.
        for (int grantResult : grantResults) {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // The isOpened check keeps a camera already opened in onResume from being opened again.
        if (valid && !camera.isOpened()) {
            camera.open();
        }
    }

    @Override
    public void onBackPressed() {
        // Closing and destroying here releases the camera at once, both for the back key and for
        // returnPicture.
        super.onBackPressed();
        camera.close();
        camera.destroy();
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed key/value pair is added before the superclass saves its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
