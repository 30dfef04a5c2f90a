/*
 * Works out the status bar height in pixels and falls back to an estimate when the platform does
 * not define one.
 */
package app.ui2

import androidx.compose.runtime.Composable
import kotlin.math.ceil

class StatusBarHeightContent(private val activity: NetworkErrorActivity) : @Composable () -> Int {
    @Composable
    override fun invoke(): Int {
        val statusBarHeightResId = activity.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android",
        )
        // getIdentifier returns 0 when the platform dimension is missing.
        return if (statusBarHeightResId > 0) {
            activity.resources.getDimensionPixelSize(statusBarHeightResId)
        } else {
            // Uses 24dp scaled by screen density and rounded up, e.g. density 1.33 gives 31.92,
            // which becomes 32.
            ceil(24 * activity.resources.displayMetrics.density).toInt()
        }
    }
}
