/*
 * Shows the NormeVel info screen and reports NoticeSourceA for analytics with screen tracking on.
 */
package jp.co.jaldevik.my.ui.notification.normevel

import app.normevel.NormeVelInfoActivityBase
import app.normevel.NormeVelInfoScreen
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.NoticeSource
import app.navigation.finishActivityWithResultSlideOutRightDefault

class NormeVelInfoActivity : NormeVelInfoActivityBase() {
    override fun getAnalyticsState(): DeviceInfoSource = NoticeSource.NoticeSourceA

    override val shouldTrackScreen: Boolean
        get() = true

    @Composable
    override fun Content() {
        NormeVelInfoScreen()
        // Overrides default back handling so that leaving always goes through the slide-out-right
        // result finish.
        BackHandler {
            finishActivityWithResultSlideOutRightDefault()
        }
    }
}
