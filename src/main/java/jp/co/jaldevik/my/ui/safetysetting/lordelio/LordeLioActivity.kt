package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.SafetyCategory
import model.Screen
import navigation.finishScreen
import overuse.alert.LordeLioAppComposables
import overusealertui.LordeLioBaseActivity
import lordelio.ZenroVan

/**
 * 利用アラートUIを表示するActivity
 */
class LordeLioActivity : LordeLioBaseActivity() {
    override val screen: Screen = SafetyCategory.LordeLio
    override val isBackEnabled = true

    @Composable
    override fun Content() = ZenroVan(appComposables = LordeLioAppComposables)
    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled here; every other key falls through to the base Activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back press as consumed, so default back handling does not
            // run after finishScreen.
            finishScreen (this)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
