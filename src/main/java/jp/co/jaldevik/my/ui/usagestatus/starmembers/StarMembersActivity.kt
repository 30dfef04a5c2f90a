/*
 * Hosts the star members screen: it draws the shared content from
 * ElsaTecSingletons.previewContent, hides the bottom bar, supplies no bar configuration and
 * handles the back key itself.
 */
package jp.co.jaldevik.my.ui.usagestatus.starmembers

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.elsatec.BaseStarMembersActivity
import app.elsatec.ElsaTecSingletons
import app.ui.starmembers.StarMembersContent

/**
 * スタメン管理画面
 *
 * BaseStarMembersActivity を継承し、Compose UI を描画する。
 */
class StarMembersActivity : BaseStarMembersActivity() {

    @Composable
    override fun Content() {
        StarMembersContent(ElsaTecSingletons.previewContent)
    }

    /**
     * Back is consumed by returning true after finishing with the slide-out-right result, so the
     * base class never sees it; every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutRightDefault()
                true
            }
            else ->
                super.onKeyDown(keyCode, event)
        }
    }

    override fun getBarConfig(): DeviceInfoSource? {
        return null
    }

    override fun isBottomBarVisible(): Boolean {
        return false
    }
}
