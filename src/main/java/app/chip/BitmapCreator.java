/*
 * Callers pass a source bitmap and a rectangle given as x, y, width and height.
 */
package app.chip;

import android.graphics.Bitmap;

/**
 * Cuts a region out of a bitmap.
 */
public interface BitmapCreator {
    Bitmap create(Bitmap source, int x, int y, int width, int height);
}
