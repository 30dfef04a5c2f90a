/*
 * Subclasses supply ScreenContent, which the base's Content hands on, and may set
 * deviceInfoSource, which becomes the analytics state.
 */
package screen

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * A Compose screen on the app's Activity base: [ScreenContent] is its content and
 * [deviceInfoSource] the screen analytics reports (none when null).
 */
abstract class BaseComposeActivity : NetworkErrorActivity() {

    @Composable
    abstract fun ScreenContent()

    open val deviceInfoSource: DeviceInfoSource? = null

    /** Whether the screen is one for a logged-in user only. */
    open val isLoginRequired: Boolean = false

    @Composable
    override fun Content() = ScreenContent()

    /**
     * Forwards the property, so overriding deviceInfoSource is enough to set the analytics state.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = deviceInfoSource
}
