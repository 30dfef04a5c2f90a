/*
 * Turns camera frames into upright bitmaps for the frame pipeline. yuvToBitmap decodes NV21 with a
 * RenderScript intrinsic. scaleToFrame and cropFrame resize and cut the image while only carrying
 * its rotation along, and applyRotation finally bakes the rotation into the pixels. toRotatedImage
 * and prepare are the imaging.FrameProcessor entry points and forward to yuvToBitmap and
 * applyRotation. box and matrix are scratch objects of scaleToFrame, so two threads scaling on one
 * instance would share them.
 */
package app.chip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

/**
 * Bitmap work on camera frames: NV21 to bitmap, rotation, scaling and cropping. The frame-returning
 * methods reuse one output frame each, so a caller must finish with a result before the next call
 * of the same method overwrites it.
 */
public final class ImageTools implements imaging.FrameProcessor {
    public final Context context;
    private final RotatedImage converted = new RotatedImage();
    private final RotatedImage scaled = new RotatedImage();
    private final RotatedImage cropped = new RotatedImage();
    private final Matrix matrix = new Matrix();
    private final RectF box = new RectF();

    public ImageTools(Context context) {
        this.context = context;
    }

    /** Only 90 and 270 rotate; any other angle returns the input. */
    public Bitmap rotateBitmap(Bitmap origin, int rotation) {
        if (rotation != 90 && rotation != 270) {
            return origin;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(rotation);
        // Rotating by 90 or 270 swaps the dimensions, so a 640x480 input becomes a 480x640 bitmap.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), rotate, false);
    }

    /**
     * Scales to a width of 540 (before rotation) keeping the aspect ratio; the pixels are not
     * rotated, the rotation is carried on the frame.
     */
    public RotatedImage scaleToFrame(RotatedImage frame) {
        int width = frame.bitmap.getWidth();
        int height = frame.bitmap.getHeight();
        // The height keeps the aspect ratio; for example, a 1080x1920 frame gives 540 / 1080 *
        // 1920 = 960.
        box.set(0, 0, 540, (int) (540 / (float) width * height));
        matrix.reset();
        matrix.mapRect(box);
        Bitmap bitmap = Bitmap.createScaledBitmap(frame.bitmap, (int) box.width(), (int) box.height(), true);
        scaled.set(bitmap, frame.rotation);
        return scaled;
    }

    /**
     * Crops the rectangle (view coordinates times scaleFactor); width and height are clamped to the
     * bitmap.
     */
    public RotatedImage cropFrame(RotatedImage frame, float scaleFactor, CropRect cropRect) {
        Bitmap source = frame.bitmap;
        int x = (int) (cropRect.x * scaleFactor);
        int y = (int) (cropRect.y * scaleFactor);
        // The width is first capped at the bitmap width and then shortened so that x + w stays
        // inside. For example, x 500 and a scaled width of 100 on a 540-wide bitmap give w 40.
        int w = Math.min((int) (cropRect.width * scaleFactor), source.getWidth());
        if (w + x > source.getWidth()) {
            w = source.getWidth() - x;
        }
        int h = Math.min((int) (cropRect.height * scaleFactor), source.getHeight());
        if (h + y > source.getHeight()) {
            h = source.getHeight() - y;
        }
        // A null matrix copies the region without transforming it, and the frame's rotation is
        // carried over unchanged.
        cropped.set(Bitmap.createBitmap(source, x, y, w, h, null, false), frame.rotation);
        return cropped;
    }

    /** Converts an NV21 camera frame to an ARGB bitmap, keeping its rotation. */
    public RotatedImage yuvToBitmap(CameraFrame source) {
        byte[] bytes;
        int imageWidth;
        int imageHeight;
        int rotation;
        // The bytes are cloned and the size and rotation are read under the frame's lock, so they
        // form one consistent snapshot against any code that also locks on the frame.
        synchronized (source) {
            bytes = source.data.clone();
            imageWidth = source.width;
            imageHeight = source.height;
            rotation = source.rotation;
        }
        // A RenderScript context, the script and both allocations are created for each call and
        // destroyed after the copy, so nothing is held between frames.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicYuvToRGB yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        // The input is a one-dimensional byte allocation of the raw NV21 length; the output
        // allocation carries the image's width and height.
        Allocation input = Allocation.createTyped(rs, new Type.Builder(rs, Element.U8(rs)).setX(bytes.length).create(),
                Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs,
                new Type.Builder(rs, Element.RGBA_8888(rs)).setX(imageWidth).setY(imageHeight).create(),
                Allocation.USAGE_SCRIPT);
        input.copyFrom(bytes);
        yuvToRgb.setInput(input);
        yuvToRgb.forEach(output);
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        yuvToRgb.destroy();
        rs.destroy();
        converted.set(bitmap, rotation);
        return converted;
    }

    @Override
    public RotatedImage toRotatedImage(CameraFrame frame) {
        return yuvToBitmap(frame);
    }

    @Override
    public void prepare(RotatedImage image) {
        applyRotation(image);
    }

    /** Bakes a 90/270 rotation into the pixels and sets the frame's rotation to 0. */
    public void applyRotation(RotatedImage frame) {
        // Rotation 0 is left alone. A rotation of 180 reaches rotateBitmap, which returns the same
        // bitmap, so the pixels stay as they are but the frame's rotation is still reset to 0.
        if (frame.rotation != 0) {
            frame.set(rotateBitmap(frame.bitmap, frame.rotation), 0);
        }
    }
}
