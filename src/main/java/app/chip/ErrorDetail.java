/*
 * One mutable holder used in two ways: request error fields filled in by its users, or a bitmap
 * with a rotation whose size can be copied into a rectangle.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Either the error details of a failed server or chip request (codes, title and message), or a
 * captured image with its rotation in degrees.
 */
public final class ErrorDetail {
    public Object code;
    public Object errorCode;
    public Object type;
    public Object title;
    public Object message;
    public String detailCode;
    public String detailMessage;
    public String detail;
    public int subCode;
    public int retryCount;

    public Bitmap bitmap;
    public int rotation;
    /** The bitmap's size, set by {@link #updateBounds()}. */
    public final RectF bounds = new RectF();

    public ErrorDetail() {
    }

    public ErrorDetail(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    /**
     * Lets one instance be reused for a new image; bounds keeps the old size until updateBounds
     * runs again.
     */
    public final void set(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public final void updateBounds() {
        // A bitmap must be set first. Bounds is changed in place, so a 640 by 480 bitmap puts (0,
        // 0, 640, 480) into the same RectF that every holder of bounds sees.
        bounds.set(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
    }
}
