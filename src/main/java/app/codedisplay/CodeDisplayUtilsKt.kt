/*
 * Sizes the QR code and barcode from the system display metrics and turns fetched pixel data into
 * a Bitmap wrapped in a Resource.
 */
package app.codedisplay

import android.content.res.Resources
import android.graphics.Bitmap
import app.auth.state.Resource
import app.model.CodeInformation
import app.util.CommonUtils

/** Compute screen-relative QR/Barcode size in pixels. */

//------------------------------------------------------------------------------
// 1. Codebar Display Size
//------------------------------------------------------------------------------
internal fun codeDisplaySize(): Pair<Int, Int> {
    // Width is the screen width less 88 dp, and height is 19% of that width, so 1080 px at density
    // 3 gives 816 by 155.
    val width = Resources.getSystem().displayMetrics.widthPixels - (88 * Resources.getSystem().displayMetrics.density).toInt()
    val height = (width * 0.19f).toInt()
    return Pair(width, height)
}
/**
 * 170 dp, which is 510 px at density 3.
 */
internal fun codeHeightPx(): Int = (170 * Resources.getSystem().displayMetrics.density).toInt()

//------------------------------------------------------------------------------
// 2. Create bitmap result
//------------------------------------------------------------------------------
fun createBitmapResult(info: CodeInformation): Resource<Bitmap> {
    // A non-positive size or a pixel array shorter than width times height throws inside the
    // Bitmap calls, and the exception becomes a Failure instead of propagating.
    return try {
        val bmp = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.RGB_565)
        bmp.setPixels(info.pixels, 0, info.width, 0, 0, info.width, info.height)
        Resource.Success2(bmp)
    } catch (e: Exception) {
        Resource.Failure(CommonUtils.asErrorResult(e))
    }
}
