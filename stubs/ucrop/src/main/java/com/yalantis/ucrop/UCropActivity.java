// Stand-in for the UCrop library (com.yalantis.ucrop), which is not served: the crop screen, which crops without asking.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the picture, cuts the largest centred part with the requested aspect ratio, scales it down
 * to fit the maximum size and writes it to the output Uri; answers RESULT_OK with the output Uri,
 * or RESULT_CANCELED when the picture can't be read or written.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap picture;
            try (InputStream stream = open(input)) {
                picture = BitmapFactory.decodeStream(stream);
            }
            if (picture == null) {
                throw new IOException("not a picture: " + input);
            }
            Bitmap cropped = scale(crop(picture, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0)),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String format = in.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
            try (OutputStream stream = write(output)) {
                cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                        90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The centred part with proportions x:y (the whole picture for 0:0). */
    static Bitmap crop(Bitmap picture, float x, float y) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (x <= 0 || y <= 0) {
            return picture;
        }
        if (width * y > height * x) {
            width = Math.round(height * x / y);
        } else {
            height = Math.round(width * y / x);
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
                width, height);
    }

    /** Scaled down, proportions kept, to fit maxWidth x maxHeight (0 means no limit). */
    static Bitmap scale(Bitmap picture, int maxWidth, int maxHeight) {
        float factor = 1f;
        if (maxWidth > 0) {
            factor = Math.min(factor, (float) maxWidth / picture.getWidth());
        }
        if (maxHeight > 0) {
            factor = Math.min(factor, (float) maxHeight / picture.getHeight());
        }
        if (factor >= 1f) {
            return picture;
        }
        return Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * factor)),
                Math.max(1, Math.round(picture.getHeight() * factor)), true);
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
    }

    private OutputStream write(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath())
                : getContentResolver().openOutputStream(uri);
    }
}
