/*
 * Full-screen activity that renders AboutScreen with the content from AboutApplicationComposables
 * and sets ServiceDestination.AboutApplication as its screenConfig.
 */
package jp.co.jaldevik.my.ui.mypage.aboutapplication

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.aboutapp.AboutScreen
import app.model.ServiceDestination
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui.about.AboutApplicationComposables
import app.notify.handlers.BaseActivity

class AboutApplicationActivity : BaseActivity() {

    override val screenConfig = ServiceDestination.AboutApplication

    override val isFullScreen = true

    @Composable
    override fun Content() {
        AboutScreen(AboutApplicationComposables.content)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key closes the screen through finishActivityWithResultSlideOutRightDefault
            // and returns true, so the base class never handles it; all other key codes go to
            // super.onKeyDown.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRightDefault()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }
}
