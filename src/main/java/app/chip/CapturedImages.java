/*
 * A mutable store for one face session's images, all null until captured. There is one frame pair
 * and one bitmap per flash capture.
 */
package app.chip;

import android.graphics.Bitmap;

/** The images of one face session: the current frame (original, scaled) and the captures that are uploaded. */
public final class CapturedImages {
    public ErrorDetail original;
    public ErrorDetail scaled;
    public Bitmap frontImage;
    public Bitmap muscleImage;
    public Bitmap cyanImage;
    public Bitmap blackImage;
    public Bitmap randomImage;
    /** The random flash colour, "#rrggbb". */
    public String randomColor;
}
