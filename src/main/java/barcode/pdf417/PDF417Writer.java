/*
 * Encodes text as a PDF417 symbol and renders it into a BitMatrix. encode checks the format and
 * reads optional hints into a library PDF417 encoder, an error-correction level and a margin. It
 * then calls encodeToMatrix, which builds the codeword matrix, rotates it when the requested box
 * and the symbol differ in orientation, and picks the largest whole-number scale that fits.
 * toBitMatrix then copies the result into a margin-padded bit matrix. The encoder carries state
 * between steps: its barcode matrix is read after generateBarcodeLogic, so that call must come
 * first.
 */
package barcode.pdf417;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

public final class PDF417Writer implements Writer {

  /**
   * Output is the input plus margin on every side, with rows written bottom-up, so input row 0
   * lands on the last non-margin row. Example: 2 rows of 3 with margin 1 give a 5-by-4 matrix,
   * with rows 0 and 1 going to y 2 and 1. Only bytes equal to 1 set a bit.
   */
  public static BitMatrix toBitMatrix(byte[][] input, int margin) {
    // add quiet zone
    int inWidth = input[0].length;
    int inHeight = input.length;
    BitMatrix output = new BitMatrix(inWidth + (2 * margin), inHeight + (2 * margin));
    output.clear();
    for (int inY = 0, outY = output.getHeight() - margin - 1; inY < inHeight; ++inY, --outY) {
      byte[] row = input[inY];
      for (int inX = 0; inX < inWidth; ++inX) {
        if (row[inX] == 1) output.set(inX + margin, outY);
      }
    }
    return output;
  }

  public static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorCorrection, int width, int height, int margin) throws WriterException {
    String msg = contents;
    encoder.generateBarcodeLogic(msg, errorCorrection);
    byte[][] rawMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotate when exactly one of the two is taller than wide: the requested box (height > width)
    // or the matrix (more rows than columns).
    if ((height > width) ^ (rawMatrix[0].length < rawMatrix.length)) {
      rawMatrix = rotateMatrix(rawMatrix);
      rotated = true;
    }
    // Largest integer factor that fits both sides; e.g. a 100-wide, 40-tall matrix in a 350x200
    // box gives min(3, 5) = 3. At 1 or 0 the unit-scale matrix is kept, even if it exceeds the
    // box.
    int multiple = Math.min(width / rawMatrix[0].length, height / rawMatrix.length);
    if (multiple > 1) {
      // Rebuilt from the encoder rather than by scaling rawMatrix, keeping the second factor four
      // times the first, and rotated again because the rebuilt matrix starts unrotated.
      rawMatrix = encoder.getBarcodeMatrix().getScaledMatrix(multiple, multiple << 2);
      if (rotated) rawMatrix = rotateMatrix(rawMatrix);
    }

    return toBitMatrix(rawMatrix, margin);
  }

  /**
   * Quarter turn: input row i becomes output column length-1-i, and element j of that row goes to
   * output row j, so a 3x5 input yields 5x3.
   */
  public static byte[][] rotateMatrix(byte[][] rawMatrix) {
    int rotatedHieght = rawMatrix[0].length;
    int rotatedWidth = rawMatrix.length;
    byte[][] rotatedMatrix = new byte[rotatedHieght][rotatedWidth];
    for (int i = 0; i < rawMatrix.length; i++) {
      int oppositeY = rawMatrix.length - i - 1;
      for (int j = 0; j < rawMatrix[0].length; j++) {
        byte rawByte = rawMatrix[i][j];
        rotatedMatrix[j][oppositeY] = rawByte;
      }
    }
    return rotatedMatrix;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    PDF417 encoder = new PDF417();
    // Defaults used unless a hint overrides them: error correction level 2 and a margin of 30.
    int errorCorrection = 2;
    int margin = 30;
    if (hints != null) {
      // Hint values are read through toString, so strings and typed values both work;
      // Boolean.valueOf yields false for anything but "true", while Compaction.valueOf,
      // Integer.parseInt and Charset.forName throw on bad input.
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must be a Dimensions object itself; it is cast, not parsed.
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }
    return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);
  }

}
