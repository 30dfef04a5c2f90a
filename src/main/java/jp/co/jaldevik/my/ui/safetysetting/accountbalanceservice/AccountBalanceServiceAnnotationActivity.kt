/*
 * Shows ServiceScreen inside AnnotationContent for the account balance service annotation page.
 * The screen is tracked under its own analytics page, and Back finishes the activity with the
 * slide-out-bottom result helper.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice

import app.ui2.NetworkErrorActivity
import accountbalanceservice.ServiceScreen
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import accountbalance.service.AnnotationContent
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AccountBalanceServiceAnnotationActivity : NetworkErrorActivity() {
    override val shouldTrackScreen: Boolean = true

    @Composable
    override fun Content() {
        AnnotationContent { ServiceScreen() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is consumed and returns true after finishing the activity. Any other key goes
            // to super.onKeyDown.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227285

}
