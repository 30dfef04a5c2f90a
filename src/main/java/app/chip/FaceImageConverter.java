/*
 * Converts NV21 camera frames to bitmaps through an in-memory JPEG, copies and rotates bitmaps,
 * and remembers one image handed to store.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/** Turns camera frames into images, scales, copies and rotates them, and keeps the latest image it stored. */
public final class FaceImageConverter {
    public final RectF rect = new RectF();
    public final Matrix matrix = new Matrix();
    public final ErrorDetail scaledImage = new ErrorDetail();
    public ErrorDetail stored;

    /** The frame (NV21) as a bitmap, with the frame's rotation. */
    public ErrorDetail toImage(CameraFrame frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The crop rectangle covers the whole frame, and 95 is the JPEG quality out of 100.
        new YuvImage(frame.data, ImageFormat.NV21, frame.width, frame.height, null)
                .compressToJpeg(new Rect(0, 0, frame.width, frame.height), 95, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // If decoding fails, a blank ARGB_8888 bitmap of the frame's size is returned instead of
        // null.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
        }
        return new ErrorDetail(bitmap, frame.rotation);
    }

    public ErrorDetail copy(ErrorDetail image) {
        // The copy is immutable and ARGB_8888, and the rotation is carried over unchanged.
        return new ErrorDetail(image.bitmap.copy(Bitmap.Config.ARGB_8888, false), image.rotation);
    }

    public void store(ErrorDetail image) {
        // Keeps the reference, not a copy.
        stored = image;
    }

    public Bitmap rotate(Bitmap bitmap, int rotation) {
        Matrix rotate = new Matrix();
        rotate.postRotate(rotation);
        // Filtering is on. A rotation of 90 turns a 640 by 480 bitmap into 480 by 640, and 0 keeps
        // the same size.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
    }
}
