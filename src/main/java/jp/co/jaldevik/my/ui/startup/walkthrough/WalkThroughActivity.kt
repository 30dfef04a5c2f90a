/*
 * Shows the walkthrough screen and gives it the usable window width in pixels as its page
 * argument. That width is measured on each composition inside WalkThroughHost, by a different API
 * path below and from API 30. The activity turns screen tracking off, gives no analytics state and
 * consumes the back key.
 */
package jp.co.jaldevik.my.ui.startup.walkthrough

import android.os.Build
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.WindowInsets
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity
import app.ui.preview.WalkThroughScreen
import walkthrough.WalkThroughHost

@Suppress("unused")
class WalkThroughActivity : NetworkErrorActivity() {

    companion object {
        const val zeroOffset = 0
    }

    @Suppress("DEPRECATION")
    @Composable
    override fun Content() {
        val context = this@WalkThroughActivity
        WalkThroughHost {
            // Usable window width in pixels, excluding system bars on API 30+
            val screenWidth: Int
            // From API 30 the width is the window bounds minus the left and right system-bar
            // insets. getInsetsIgnoringVisibility counts the bars even while they are hidden. For
            // example, bounds 1080 wide with insets 0 and 126 give 954.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                screenWidth =
                    windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                // Before API 30, only the deprecated defaultDisplay.getMetrics path is available.
                // The @Suppress("DEPRECATION") on Content covers this path. Here the width is
                // widthPixels taken as it is, with no inset subtraction.
                val metrics = DisplayMetrics()
                val display = context.windowManager.defaultDisplay
                display.getMetrics(metrics)
                screenWidth = metrics.widthPixels
            }
            WalkThroughScreen(page = screenWidth)
        }
    }

    /**
     * Tracking is off, and getAnalyticsState returns null, so this screen supplies no analytics
     * state.
     */
    override val shouldTrackScreen: Boolean
        get() = false

    override fun getAnalyticsState(): DeviceInfoSource? {
        return null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning true consumes back presses, so back cannot leave the walkthrough. All
            // other keys go to the default handling.
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
