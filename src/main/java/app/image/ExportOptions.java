/*
 * Groups the settings for writing an image out: size limits, a Bitmap compression format and
 * quality, a target directory and file name, and an ImageSize. Every field is public and mutable,
 * so a caller can change any of them after construction without going through the getters.
 */
package app.image;

import android.graphics.Bitmap;

public class ExportOptions {

    public int maxWidth;
    public int maxHeight;
    public Bitmap.CompressFormat format;
    public int quality;
    public String directory;
    public String fileName;
    public ImageSize size;

    /**
     * Values are stored exactly as given, with no checks on range, null or consistency between
     * maxWidth, maxHeight and size.
     */
    public ExportOptions(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality,
                         String directory, String fileName, ImageSize size) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.size = size;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public ImageSize getSize() {
        return size;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

}
