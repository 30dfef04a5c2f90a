/*
 * A static helper that turns a bitmap into JPEG bytes held in memory.
 */
package app.chip;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes captured bitmaps as JPEG for upload.
 */
public final class JpegEncoder {
    private JpegEncoder() {
    }

    public static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality is passed straight to Bitmap.compress, which takes values from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
