/*
 * A named, suspending step that maps a Bitmap to a Bitmap under ImageOptions.
 */
package app.imaging

import android.graphics.Bitmap
import imaging.ImageOptions

interface BitmapTransform {
    val name: String
    suspend fun transform(bitmap: Bitmap, options: ImageOptions): Bitmap
}
