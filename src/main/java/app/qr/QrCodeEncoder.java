package app.qr;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a barcode bitmap (zxing). The screens pass the text type ("TEXT_TYPE"), whose
 * contents are the text itself; the bundle would carry the fields of other types and is unused.
 */
public class QrCodeEncoder {
    public static final String TEXT_TYPE = "TEXT_TYPE";

    private final String contents;
    private final BarcodeFormat format;
    private final int width;
    private final int height;

    public QrCodeEncoder(String data, Bundle bundle, String type, String format, int width, int height) {
        this.contents = TEXT_TYPE.equals(type) ? data : null;
        this.format = BarcodeFormat.valueOf(format);
        this.width = width;
        this.height = height;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new WriterException("Nothing to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        return new BarcodeEncoder().createBitmap(matrix);
    }
}
