/*
 * Encodes a text as PDF417 with PDF417Writer, paints the bit matrix as black and white pixels, and
 * decodes it back with PDF417Reader, expecting the same text. An all-white image holds no code to
 * find, and the writer refuses a format other than PDF_417.
 */
package barcode.pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

/**
 * A PDF417 code written by PDF417Writer reads back with PDF417Reader.
 */
public class PDF417RoundTripTest {

    private static BinaryBitmap image(BitMatrix m) {
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set bit becomes opaque black and a clear bit opaque white, so the luminance
                // source sees dark modules on a light ground.
                pixels[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The pixels are read in row order, y * w + x, matching the loop above.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    @Test
    public void writesAndReadsBack() throws Exception {
        BitMatrix code = new PDF417Writer().encode("TX-123|DOP 1,500.25", BarcodeFormat.PDF_417, 600, 200);
        assertEquals("TX-123|DOP 1,500.25", new PDF417Reader().decode(image(code)).getText());
        // A new BitMatrix has every bit clear, so the image is plain white and the reader finds
        // nothing.
        assertThrows(NotFoundException.class, () -> new PDF417Reader().decode(image(new BitMatrix(300, 100))));
        assertThrows(IllegalArgumentException.class, () -> new PDF417Writer().encode("x", BarcodeFormat.QR_CODE, 10, 10));
    }
}
