/*
 * Activity that shows GooglePayOverlayScreen inside GooglePayOverlay, turns on screen tracking and
 * reports ServiceOption.ServiceCode363 as its analytics state.
 */
package jp.co.jaldevik.my.ui.home.zenmelor

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.ServiceOption
import app.ui2.NetworkErrorActivity
import zenmelor.GooglePayOverlayScreen
import googlepay.overlay.GooglePayOverlay

class GooglePayOverlayActivity : NetworkErrorActivity() {

    override val shouldTrackScreen: Boolean
        get() = true

    override fun getAnalyticsState(): DeviceInfoSource = ServiceOption.ServiceCode363

    @Composable
    override fun Content() {
        GooglePayOverlay { GooglePayOverlayScreen() }
    }
}
