package app.ui2

import androidx.compose.runtime.Composable

/**
 * Exposes the activity's imageLoader; reading it before assignment throws because it is lateinit.
 */
class ImageLoaderContent(private val activity: NetworkErrorActivity) : @Composable () -> q4.d_2 {
    @Composable
    override fun invoke(): q4.d_2 {
        return activity.imageLoader
    }
}
