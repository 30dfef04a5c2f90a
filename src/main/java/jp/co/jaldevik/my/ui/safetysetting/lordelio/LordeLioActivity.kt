/*
 * Hosts the usage alert screen as a Compose activity: Content wraps
 * LordeLioAppComposables.composable in ZenroVan, getAnalyticsState reports
 * SafetyCategory.Page115227274 for tracking, and a hardware back press finishes the activity with
 * its default result and slide-out-right transition.
 */
package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import overuse.alert.LordeLioAppComposables
import lordelio.ZenroVan

/**
 * 利用アラートUIを表示するActivity
 */
class LordeLioActivity : NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227274
    override val isBackEnabled = true
    override val shouldTrackScreen = true

    @Composable
    override fun Content() = ZenroVan(content = LordeLioAppComposables.composable)
    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back press as consumed, so default back handling does not
            // run after the finish.
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            // Any key other than back falls through to the base class handling, and its return
            // value is passed on unchanged.
            super.onKeyDown(keyCode, event)
        }
    }
}
