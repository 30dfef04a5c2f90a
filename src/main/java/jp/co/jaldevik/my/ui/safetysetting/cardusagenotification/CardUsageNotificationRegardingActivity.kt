/*
 * Shows CardUsageNotificationScreens.TopBarScreen as its content, turns on screen tracking and
 * reports its own analytics page state. Its back handling matches the annotation screen.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.talretro.CardUsageNotificationScreens
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class CardUsageNotificationRegardingActivity : NetworkErrorActivity() {

   @Composable
    override fun Content() {
        CardUsageNotificationScreens.TopBarScreen()
    }

    override val shouldTrackScreen: Boolean = true


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when(keyCode){
            // Back is consumed here with true, so super.onKeyDown never sees it. Every other key
            // code falls through to super.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227272

}
