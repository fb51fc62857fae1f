package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the screens: saving a picture so another app can be handed its Uri, reading a
 * picture from a Uri, and encoding one for the server.
 */
public class BitmapLoader {

    /**
     * Writes the bitmap as a JPEG under the cache folder and adds it to the device's pictures with
     * the given title and description. Returns the picture's Uri (the file's, when the pictures
     * store takes none).
     */
    public static Uri insertImage(Context context, Bitmap bitmap, String title, String description) throws FileNotFoundException {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        File file = new File(folder, title.replaceAll("[^\\w.-]+", "_") + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        String stored = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, description);
        return stored != null ? Uri.parse(stored) : Uri.fromFile(file);
    }

    /**
     * Reads the picture at the Uri (a content:// or file:// Uri), scaled down by powers of two until
     * neither side is larger than maxSide pixels.
     */
    public static Bitmap load(Context context, Uri uri, int maxSide) throws FileNotFoundException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        return decode(context, uri, options);
    }

    /**
     * Shows the picture at the Uri text in the view; a null Uri, or one that can't be read, leaves
     * the view's own image.
     */
    public static void load(Context context, ImageView view, String uri) {
        if (uri == null) {
            return;
        }
        try {
            Bitmap bitmap = load(context, Uri.parse(uri), 800);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException ignored) {
            // the view keeps its placeholder
        }
    }

    /** The picture at the Uri at full size, or null when it can't be read. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            return decode(context, uri, new BitmapFactory.Options());
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The picture as a JPEG in Base64 text (no line breaks), as the server takes documents. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The absolute path of the named file in the app's own files folder. */
    public static String resolveFilePath(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
