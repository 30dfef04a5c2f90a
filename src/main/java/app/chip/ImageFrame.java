package app.chip;

import android.graphics.Bitmap;

/**
 * A bitmap with the rotation (degrees) needed to show it upright. Image tools reuse instances as
 * output buffers.
 */
public final class ImageFrame {
    public Bitmap bitmap;
    public int rotation;

    public ImageFrame() {
    }

    public ImageFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public void set(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
