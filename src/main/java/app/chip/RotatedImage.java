/*
 * Mutable pair of bitmap and rotation; set replaces both together, and the no-argument constructor
 * leaves the bitmap null and the rotation 0.
 */
package app.chip;

import android.graphics.Bitmap;

/**
 * A bitmap with the rotation (degrees) needed to show it upright. Image tools reuse instances as
 * output buffers.
 */
public final class RotatedImage {
    public Bitmap bitmap;
    public int rotation;

    public RotatedImage() {
    }

    public RotatedImage(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public void set(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
