package jp.co.jaldevik.my.ui.safetysetting.lordelio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.SafetyCategory
import model.Screen
import app.navigation.finishActivityWithResultSlideOutRightDefault
import overusealertui.LordeLioAnnotationBaseActivity
import overusealertui.showAnnotationScreen

class LordeLioAnnotationActivity : LordeLioAnnotationBaseActivity() {
    override val screen: Screen = SafetyCategory.LordeLioAnnotation
    override val isBackEnabled = true

    @Composable
    override fun Content() = showAnnotationScreen()

    /**
     * ハードキーの戻るボタン押下時の処理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key closes this screen with the slide-out-right transition instead of the
        // default back behaviour.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault(this)
            // True consumes the event so the default back handling does not also run.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
