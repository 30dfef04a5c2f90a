package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.SafetyCategory
import model.Screen
import app.navigation.finishActivityWithResultSlideOutRightDefault
import overusealertui.LordeLioNotesBaseActivity
import lordelio.LordeLioScreen

class LordeLioNotesActivity : LordeLioNotesBaseActivity() {
    override val screen: Screen = SafetyCategory.LordeLioNotes
    override val isBackEnabled = true

    @Composable
    override fun Content() = LordeLioScreen()

    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes this notes screen with the same slide-out-right finish as the annotation
        // screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault(this)
            // Consumed here so the default back handling does not run as well.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
