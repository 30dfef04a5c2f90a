/*
 * Converts chip image data to JPEG bytes at quality 100. JPEG 2000 input is decoded in memory to
 * an ARGB bitmap. Raw image data gets a header built from a size code and is decoded as TIFF
 * through one temporary file in the cache directory. Every failure is rethrown as ProcessException
 * carrying only the original message.
 */
package app.chip;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.gemalto.jp2.JP2Decoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.IllegalFormatException;

import org.beyka.tiffbitmapfactory.TiffBitmapFactory;

public final class TiffJp2ImageConverter implements Tagged {
    public final File tempFile;

    public TiffJp2ImageConverter(Context context) {
        tempFile = new File(context.getCacheDir(), "ekycsdktemp.tiff");
    }

    public final byte[] decodeJp2ToJpeg(byte[] bytes) throws ProcessException {
        try {
            byte[] data = new JP2Decoder(bytes).data;
            Bitmap bitmap = null;
            int[] decoded;
            // A null payload is logged and leaves the bitmap null. compress below then throws
            // NullPointerException, which the catch turns into ProcessException.
            if (data == null) {
                Log.e("JP2Decoder", "Data is null, nothing to decode");
                decoded = null;
            } else {
                decoded = JP2Decoder.decodeJP2ByteArray(data, 0, 0);
            }

            // decoded[0..2] hold width, height and the alpha flag, the pixels follow
            if (decoded != null && decoded.length >= 3) {
                int width = decoded[0];
                int height = decoded[1];
                boolean hasAlpha = decoded[2] != 0;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Pixels are read from offset 3 with a stride equal to width, so the array must
                // hold 3 + width × height entries; a 2 × 2 image needs 7.
                bitmap.setPixels(decoded, 3, width, 0, 0, width, height);
                bitmap.setHasAlpha(hasAlpha);
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            throw new ProcessException(e.getMessage());
        }
    }

    public final byte[] wrapAndConvert(byte[] image, String sizeCode) throws ProcessException {
        if (sizeCode == null || image == null || image.length == 0) {
            throw new ProcessException("Invalid arguments : bitmap " + image + ", size " + sizeCode);
        }
        try {
            // The header bytes are written before the image and the joined array is decoded as
            // TIFF. IOException, IllegalFormatException and NumberFormatException become
            // ProcessException.
            byte[] header = CardDataUtils.buildHexPayload(sizeCode, image.length);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(header);
            outputStream.write(image);
            return convertTiff(outputStream.toByteArray());
        } catch (IOException | IllegalFormatException | NumberFormatException e) {
            throw new ProcessException(e.getMessage());
        }
    }

    public final byte[] convertTiff(byte[] tiff) throws ProcessException {
        try {
            // If a leftover temp file cannot be deleted, the call aborts. Otherwise the bytes are
            // written fresh, decoded from the file path, and compressed to JPEG.
            if (tempFile.exists() && !tempFile.delete()) {
                throw new ProcessException("Delete failed, temporary tiff file.");
            } else {
                FileOutputStream outputStream = new FileOutputStream(tempFile);
                outputStream.write(tiff);
                outputStream.close();
                Bitmap bitmap = TiffBitmapFactory.decodePath(tempFile.getAbsolutePath());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // The delete result is ignored here; a file left behind is deleted at the start of
                // the next call.
                tempFile.delete();
                return byteArrayOutputStream.toByteArray();
            }
        } catch (Exception e) {
            throw new ProcessException(e.getMessage());
        }
    }
}
