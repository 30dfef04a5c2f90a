/*
 * Returns the activity's image loader when invoked during composition; it throws if that lateinit
 * property is still unassigned.
 */
package app.ui2

import androidx.compose.runtime.Composable
import coil.ImageLoader

class ImageLoaderContent(private val activity: NetworkErrorActivity) : @Composable () -> ImageLoader {
    @Composable
    override fun invoke(): ImageLoader {
        return activity.imageLoader
    }
}
