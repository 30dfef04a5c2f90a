/*
 * Base for screens that must name an analytics page: getAnalyticsState returns screenConfig and
 * shouldTrackScreen is fixed to true; full-screen drawing and swipe-back default to off.
 */
package app.notify.handlers

import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Compose screen base that names its analytics page in [screenConfig]; the page is sent each time
 * the screen is shown.
 */
abstract class BaseActivity : NetworkErrorActivity() {
    /**
     * A subclass may back it with a getter, and getAnalyticsState reads it anew on each call.
     */
    abstract val screenConfig: DeviceInfoSource

    /**
     * Whether the screen draws over the whole window (modal screens opened from the bottom).
     */
    open val isFullScreen: Boolean = false

    override fun getAnalyticsState(): DeviceInfoSource = screenConfig

    override val shouldTrackScreen: Boolean = true

    /**
     * Whether the screen may be closed by swiping back.
     */
    open fun allowsSwipeBack(): Boolean = false
}
