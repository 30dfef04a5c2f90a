package ekycui

import app.model.DeviceInfoSource
import app.ui2.NetworkErrorActivity

/**
 * Base of the eKYC start screen: the screen gives the page it reports and whether it is reported
 * on resume.
 */
abstract class EkycBaseActivity : NetworkErrorActivity() {

    open fun getToolbarSettings(): DeviceInfoSource? = null

    open fun isToolbarVisible(): Boolean = false

    override fun getAnalyticsState(): DeviceInfoSource? = getToolbarSettings()

    override val shouldTrackScreen: Boolean
        get() = isToolbarVisible()
}
