/*
 * Shows the Google Pay result screen, built from two extras on the launching intent, and passes
 * the outcome of request code 30 to its view model. The view model does the event processing. The
 * activity itself keeps no state.
 */
package jp.co.jaldevik.my.ui.googlepay.gpayresult

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import jp.co.jaldevik.my.ui.googlepay.gpayresult.logic.RealGPayResultViewModel
import app.model.DeviceInfoSource
import app.ui.pay.GooglePayResultActivityBase
import pay.TokenSettingsRoute
import app.googlepay.result.GooglePayResultEvent
import app.googlepay.result.ResultScreen

class GooglePayResultActivity : GooglePayResultActivityBase() {
    private val viewModel2: RealGPayResultViewModel by viewModels()

    @Composable
    override fun Content() {
        // When the extra is absent this defaults to false, so a missing flag is handled the same
        // as an explicit false.
        val isCard = intent.getBooleanExtra("PushProvisioningSuccess", false)
        // A missing extra becomes an empty string, so TokenSettingsRoute always gets a non-null
        // token.
        val token = intent.getStringExtra("TokenID") ?: ""

        ResultScreen {
            TokenSettingsRoute(isCard, token)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code sends no event after super has handled it.
        when (requestCode) {
            // Request code of the main card setting flow
            30 -> {
                // The raw resultCode is passed unchanged, so the event's handler decides what OK
                // or cancel means.
                viewModel2.sendEvent(GooglePayResultEvent.ResultMainCardSettingEvent(resultCode))
            }
        }
    }

    /**
     * Analytics state is null and screen tracking is off for this screen.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = null
    override val shouldTrackScreen: Boolean get() = false
}
