package jp.co.jaldevik.my.ui.safetysetting.sydenix

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import restrictionui.CardUsageAnnotationBaseActivity
import restrictionui.TopBarScreen

class SydeNixAnnotationActivity : CardUsageAnnotationBaseActivity() {

    override val source: DeviceInfoSource
        get() = SafetyCategory.SydeNixAnnotation.instance

    @Composable
    override fun Content() {
        TopBarScreen()
    }

    /**
     * Declares that this activity handles back itself, matching the onKeyDown override.
     */
    override fun isBackHandled() = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes with the slide-out-bottom result transition; returning true stops further
        // handling of the key.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault(this)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
