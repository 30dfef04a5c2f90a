/*
 * Annotation screen that shows only TalreTroTopBar as its content. Like the sibling screens, it
 * turns on screen tracking and reports its own analytics page state.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.talretro.TalreTroTopBar
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

/**
 * 注釈画面
 */
class CardUsageNotificationAnnotationActivity : NetworkErrorActivity() {


   @Composable
    override fun Content() {
        TalreTroTopBar()
    }

    override val shouldTrackScreen: Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back closes the screen with the slide-out-bottom finish helper and returns true, so
            // the key is not passed on to super.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227271

}
