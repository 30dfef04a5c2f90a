/*
 * Base of the star members screen. It adapts the network-error activity's analytics hook to
 * getBarConfig.
 */
package app.elsatec

import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the star members screen: the screen names its analytics source as [getBarConfig].
 */
abstract class BaseStarMembersActivity : NetworkErrorActivity() {

    /**
     * Null by default, meaning no analytics source is reported.
     */
    open fun getBarConfig(): DeviceInfoSource? = null

    open fun isBottomBarVisible(): Boolean = true

    /**
     * The base class asks here, so subclasses override getBarConfig instead.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = getBarConfig()
}
