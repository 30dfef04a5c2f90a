/*
 * Subclasses set screen for analytics and tracking, and set isSecureScreen to protect the window.
 */
package sqrc

import android.os.Bundle
import android.view.WindowManager
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the SQRC screens: the screen names the page it reports on resume, and a secure screen
 * keeps its content out of screenshots and the recent-apps preview.
 */
abstract class SqrcBaseActivity : NetworkErrorActivity() {

    open val screen: DeviceInfoSource? = null

    open val isSecureScreen: Boolean = false

    override fun getAnalyticsState(): DeviceInfoSource? = screen

    /**
     * Tracking is on exactly when a screen is given.
     */
    override val shouldTrackScreen: Boolean
        get() = screen != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked once, after super.onCreate; changing the property later neither sets nor clears
        // the flag.
        if (isSecureScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
