/*
 * Hosts the Google Pay start-setting screen and turns two activity results into events for its
 * view model. Request 30 becomes a boolean main-card result. Request 31 becomes an event with the
 * same boolean plus the issuer token id read from the returned intent.
 */
package jp.co.jaldevik.my.ui.googlepay.gpaystartsetting

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.googlepay2.GooglePayStartSettingActivityBase
import jp.co.jaldevik.my.ui.googlepay.gpaystartsetting.logic.RealGPayStartSettingTokenViewModel
import app.model.DeviceInfoSource
import app.googlepay.startsetting.Event
import startsetting.GooglePayStartSettingRoute
import app.googlepay.startsetting.GooglePayStartSettingScreen

class GooglePayStartSettingActivity : GooglePayStartSettingActivityBase() {
    private val viewModel2: RealGPayStartSettingTokenViewModel by viewModels()

    @Composable
    override fun Content() {
        GooglePayStartSettingScreen.Content {
            GooglePayStartSettingRoute()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes other than 30 and 31 are ignored after super has handled them.
        when (requestCode) {
            // Result of the main card setting request
            30 -> {
                // Only RESULT_OK gives true, so a cancel or any custom result code both map to
                // false.
                viewModel2.sendEvent(Event.MainCardSetResult(resultCode == Activity.RESULT_OK))
            }
            // Result of push tokenization, carrying the issuer token id
            31 -> {
                // Uses the same OK-only mapping as request 30.
                val mCard = resultCode == Activity.RESULT_OK
                // This is null when no data intent comes back or the intent lacks the extra. It is
                // read separately from mCard, so the event may carry true with a null token.
                val mToken = data?.getStringExtra("extra_issuer_token_id")
                viewModel2.sendEvent(
                    Event.OnReceivePushTokenize(
                        mCard,
                        mToken
                    )
                )
            }
        }
    }

    /**
     * As on the result screen, analytics state is null and screen tracking is off.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = null
    override val shouldTrackScreen: Boolean get() = false
}
