/*
 * Hosts the content change screen with screen tracking on and its own analytics page state. Unlike
 * the other card usage notification screens, its back key neither finishes the screen nor slides
 * it out.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.textfield.ContentChangeScreen
import app.ui2.NetworkErrorActivity
import cardnotification.ui.ContentChangeScreen

class CardUsageNotificationContentChangeActivity : NetworkErrorActivity()
{

    override val shouldTrackScreen: Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key is consumed without leaving the screen
            KeyEvent.KEYCODE_BACK -> {
                true
            }

            else -> {
                // Keys other than back keep the superclass handling.
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227273

    @Composable
    override fun Content() {
        ContentChangeScreen { ContentChangeScreen() }
    }
}
