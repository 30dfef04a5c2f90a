/*
 * Turns a string into a black-on-white ARGB bitmap, either a Code 128 barcode or a square QR code.
 * Both public methods encode through ZXing into a BitMatrix of modules and pass it to toBitmap,
 * which paints one pixel per matrix cell. No state is shared between calls.
 */
package jp.co.jaldevik.my.core.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the payment code as a barcode (Code 128) and a QR code, black on white.
 */
public class CodeImageGenerator {

    private CodeImageGenerator() {
    }

    /** The barcode of the digits, at least width pixels wide and a quarter of it high. */
    public static Bitmap createBarcode(String value, int width) {
        // The height is a quarter of the width, rounded down and kept at 1 or more: width 400
        // gives 100, and width 3 gives 0, so 1.
        return toBitmap(new Code128Writer().encode(value, BarcodeFormat.CODE_128, width, Math.max(width / 4, 1)));
    }

    /** The QR code of the content, size pixels square; null when the content does not fit. */
    public static Bitmap createQrCode(String content, int size) {
        try {
            // The WriterException thrown for content that cannot be encoded becomes null, so
            // callers must check the result before showing it.
            return toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size));
        } catch (WriterException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Cells go in row-major order, so cell (x, y) lands at index y times width plus x.
                // That is the layout createBitmap reads when the stride equals the width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
