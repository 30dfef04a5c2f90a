/*
 * Base activity that maps two overridable hooks onto its parent's analytics: getTopBar supplies
 * the analytics state, and isTopBarVisible decides whether the screen is tracked. Both default to
 * off, so a subclass that overrides neither is not tracked.
 */
package mypagebase

import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the my page screens: [getTopBar] is the screen reported to analytics, reported on each
 * resume when [isTopBarVisible].
 */
abstract class ContentActivity : NetworkErrorActivity() {
    open fun getTopBar(): DeviceInfoSource? = null

    open fun isTopBarVisible(): Boolean = false

    override fun getAnalyticsState(): DeviceInfoSource? = getTopBar()

    override val shouldTrackScreen: Boolean
        get() = isTopBarVisible()
}
