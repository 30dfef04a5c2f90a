// Stand-in for the TIFF decoder org.beyka.tiffbitmapfactory.TiffBitmapFactory (native libtiff).
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The native decoder can't be had: a TIFF file that exists decodes to a one-pixel white image,
 * a missing one to null.
 */
public class TiffBitmapFactory {
    public static Bitmap decodePath(String path) {
        // Any existing file passes, TIFF or not; its bytes are never read.
        if (!new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        return bitmap;
    }
}
