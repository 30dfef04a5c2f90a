/*
 * Shows MyPageScreen with isLoading false through MyPageHost.provide, keeps the top bar hidden
 * with no source, and turns the back key into a finish with a slide-out-right transition.
 */
package jp.co.jaldevik.my.ui.mypage.mypage

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.DeviceInfoSource
import app.mypage2.MyPageHost
import app.actions.MyPageScreen
import mypagebase.ContentActivity
import app.navigation.finishActivityWithResultSlideOutRight

class MyPageActivity : ContentActivity() {
    @Composable
    override fun Content() {
        MyPageHost.provide { MyPageScreen(isLoading = false) }
    }

    public override fun getTopBar(): DeviceInfoSource? = null
    public override fun isTopBarVisible(): Boolean = false
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true marks back as handled, so the base activity's default back handling
            // does not also run; every other key goes to super.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRight()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
