/*
 * Decodes PDF417 barcodes from a bitmap. The library detector finds the symbols, the scanning
 * decoder decodes each one, and the text, raw bytes, corner points and metadata are wrapped in a
 * Result. The single-result decode asks decodeAll for one symbol only and returns the first,
 * throwing NotFoundException when none comes back. The width helpers turn each eight-point set
 * into the lower and upper width bounds passed to the decoder. No state is kept, so reset does
 * nothing.
 */
package barcode.pdf417;

import com.google.zxing.common.DecoderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

public final class PDF417Reader implements Reader {


    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        // multiple=false asks the detector for a single symbol; an empty array means nothing was
        // decoded.
        Result[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
    }

    public static Result[] decodeAll(BinaryBitmap image,
                                     Map<DecodeHintType, ?> hints,
                                     boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList();
        // One detector pass supplies a shared bit matrix and a list of point sets, one per symbol;
        // each symbol is decoded from that same matrix using entries 4 to 7 of its own set.
        PDF417DetectorResult detectionResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectionResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectionResult.getBits(),
                    points[4], points[5], points[6], points[7], getMinWidth(points), getMaxWidth(points));
            // The whole eight-point set becomes the result's points, in the detector's order.
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(), points,
                    BarcodeFormat.PDF_417);
            result.putMetadata(
                    ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The cast throws unless getOther is a PDF417ResultMetadata or null.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        // Results keep detection order; if the detector yields no point sets, the array is empty.
        return results.toArray(new Result[results.size()]);

    }


    // Largest horizontal distance between the corner points; the inner pairs are scaled by 17/18
    public static int getMaxWidth(ResultPoint[] points) {
        // A pair with a null point measures 0 and so never wins the max. Example: x 10 and 100
        // give 90, x 200 and 380 give 180*17/18 = 170, so with the other pairs null the result is
        // 170.
        return Math.max(
                Math.max(calculateDistance(points[0], points[4]), calculateDistance(points[6], points[2]) * 17 / 18),
                Math.max(calculateDistance(points[1], points[5]), calculateDistance(points[7], points[3]) * 17 / 18));
    }

    /**
     * Only the horizontal gap counts, and the float difference is truncated toward zero, so 12.9
     * becomes 12.
     */
    public static int calculateDistance(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    // Smallest horizontal distance between the corner points; the inner pairs are scaled by 17/18
    public static int getMinWidth(ResultPoint[] points) {
        // Each pair is measured with calculateDistanceOrMax, the Math.min counterpart of the zero
        // default used by getMaxWidth.
        return Math.min(
                Math.min(calculateDistanceOrMax(points[0], points[4]), calculateDistanceOrMax(points[6], points[2]) * 17 / 18),
                Math.min(calculateDistanceOrMax(points[1], points[5]), calculateDistanceOrMax(points[7], points[3]) * 17 / 18));
    }

    /**
     * Integer.MAX_VALUE for a null point is the neutral value for Math.min, as 0 is for Math.max
     * in calculateDistance.
     */
    public static int calculateDistanceOrMax(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }
}
