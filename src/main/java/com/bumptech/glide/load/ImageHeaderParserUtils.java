/*
 * Asks an ordered list of header parsers for an image's orientation or type and returns the first
 * answer that is not the "unknown" value (-1 for orientation, UNKNOWN for type). The stream
 * methods first make sure the stream supports mark/reset, wrapping it in a
 * RecyclableBufferedInputStream backed by the array pool if it does not. They then mark once and
 * rewind after every parser attempt, so each parser reads the header from the same starting byte.
 * The ByteBuffer method hands the same buffer to each parser in turn and does no rewinding of its
 * own.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) {
            // A null stream gives the same -1 that a parser returns when it cannot find an
            // orientation, so callers check a single sentinel.
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Reset is only guaranteed while a parser has read at most 5242880 bytes (5 MiB) past this
        // mark; a parser that reads further can make the reset in the finally block throw an
        // IOException.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, pool);
                // A parser returns -1 when it cannot tell, so the loop moves on to the next
                // parser; with no answer, or an empty list, the method ends at -1.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Rewind so the next parser, or the caller, starts from the marked position.
                inputStream.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewind so the next parser, or the caller, starts from the marked position.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A null buffer and an empty parser list both yield UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType type = imageHeaderParser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
