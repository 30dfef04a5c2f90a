/*
 * Hosts the annotation screen of the usage alert flow as a Compose activity, rendering
 * LordeLioAnnotationComposables.showAnnotationScreen, reporting SafetyCategory.Page115227275 for
 * analytics and finishing with the default result and slide-out-right transition on hardware back.
 */
package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import overuse.alert.LordeLioAnnotationComposables

class LordeLioAnnotationActivity : NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227275
    override val isBackEnabled = true
    override val shouldTrackScreen = true

    @Composable
    override fun Content() = LordeLioAnnotationComposables.showAnnotationScreen()

    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
