/*
 * Runs one image request through an interceptor chain built fresh for each execute call, returning
 * whatever the chain produces.
 */
package image.loader

import android.graphics.Bitmap
import b5.ImageRequest
import c5.Size
import image.loader.EventListener
import image.loader.RealImageLoader
import w4.RealInterceptorChain

class ImageLoadExecutor(
    private val request: ImageRequest,
    private val imageLoader: RealImageLoader,
    private val size: Size,
    private val eventListener: EventListener,
    private val placeholderBitmap: Bitmap?
) {
    suspend fun execute(): Any {
        // The last argument only records whether a placeholder bitmap was supplied, not the bitmap
        // itself.
        val engine = RealInterceptorChain(request, imageLoader.l, 0, request, size, eventListener, placeholderBitmap != null)
        return engine.proceed(request)
    }
}
