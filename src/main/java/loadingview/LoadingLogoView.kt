/*
 * Shows the animated loading logo. At construction it builds a resource URI for
 * R.raw.loading_logo, creates an image loader whose GIF decoder depends on the API level, and
 * enqueues a request that targets this view.
 */
package loadingview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import jp.co.jaldevik.my.R

/**
 * An [ImageView] that loads the animated loading logo from a raw resource.
 */
@SuppressLint("AppCompatCustomView")
internal class LoadingLogoView (
    context: Context
) : ImageView(context) {

    init {
        val resources = context.resources
        val path = "android.resource://${resources?.getResourcePackageName(R.raw.loading_logo)}" +
                "/${resources?.getResourceTypeName(R.raw.loading_logo)}" +
                "/${resources?.getResourceEntryName(R.raw.loading_logo)}"
        val imageUri: Uri = Uri.parse(path)

        val imageLoader = ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Enables GIF/Animated Drawables on API 28+.
                add(ImageDecoderDecoder.Factory())
            } else {
                // Enables GIF support below API 28.
                add(GifDecoder.Factory())
            }
        }.build()

        val request = ImageRequest.Builder(getContext() as Context)
            .data(imageUri)
            .target(this)
            .build()
        // Enqueue is asynchronous, so the image appears after the constructor has returned.
        imageLoader.enqueue(request)
    }
}
