/*
 * Adapts the base network-error activity for eKYC screens. Subclasses override small hooks instead
 * of the base's members, and those hooks feed analytics and screen tracking.
 */
package app.ekyc.ui

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the eKYC result screens: the screen names its analytics source and whether it is
 * reported on resume, and gives its content as [ScreenContent].
 */
abstract class EkycBaseActivity : NetworkErrorActivity() {

    /**
     * Null by default, so a screen that doesn't override it reports no analytics source.
     */
    open fun deviceInfoSource(): DeviceInfoSource? = null

    /**
     * False by default, so screens are not tracked unless they opt in.
     */
    open fun isEnabled(): Boolean = false

    @Composable
    abstract fun ScreenContent()

    @Composable
    override fun Content() {
        // The base Content only forwards to the subclass's content.
        ScreenContent()
    }

    /**
     * Analytics reads this on every call, so the override may change its answer over time.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = deviceInfoSource()

    /**
     * A getter, so tracking follows isEnabled each time it is read.
     */
    override val shouldTrackScreen: Boolean
        get() = isEnabled()
}
