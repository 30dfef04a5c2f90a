/*
 * Cuts the given rectangle out of the source bitmap; the null matrix means no transform is applied
 * and false turns off filtering.
 */
package app.chip;

import android.graphics.Bitmap;

/**
 * {@link BitmapCreator} on {@link Bitmap#createBitmap(Bitmap, int, int, int, int, android.graphics.Matrix, boolean)}.
 */
public final class AndroidBitmapCreator implements BitmapCreator {
    @Override
    public Bitmap create(Bitmap source, int x, int y, int width, int height) {
        return Bitmap.createBitmap(source, x, y, width, height, null, false);
    }
}
