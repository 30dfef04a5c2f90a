/*
 * Hosts the card usage notification screen by filling CardUsageNotificationScreen's content slot
 * with CardUsageNotificationComposables.content. Its overrides of NetworkErrorActivity turn on
 * screen tracking and report an analytics page state.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.talretro.CardUsageNotificationComposables
import app.cardusage.notification.CardUsageNotificationScreen
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault

class CardUsageNotificationActivity : NetworkErrorActivity() {


    @Composable
    override fun Content() {
        CardUsageNotificationScreen.ProvideContent(CardUsageNotificationComposables.content)
    }

    override val shouldTrackScreen: Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            // Returning true marks the back press as handled, so the default back handling does
            // not also run after the slide-out-right finish.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRightDefault()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227270

}
