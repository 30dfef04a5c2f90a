/*
 * Shows the point-use screen as a modal built on ModalCloseActivity. It passes
 * UsePointComposables.usePointContent into UsePointScreen, reports LoyaltyProgram.Program6 for
 * analytics and closes through finishActivityWithResultSlideOutBottomDefault on Back.
 */
package jp.co.jaldevik.my.ui.point.usepoint

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import modal.ModalCloseActivity
import app.modal.close.UsePointComposables
import app.model.DeviceInfoSource
import app.model.LoyaltyProgram
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import ui.usepoint.UsePointScreen

/**
 * ポイント利用画面
 */
class UsePointActivity : ModalCloseActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = LoyaltyProgram.Program6

    @Composable
    override fun Content() {
        UsePointScreen(
            content = UsePointComposables.usePointContent
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true after finishing marks Back as handled, so the parent's onKeyDown does not
        // run for it; other keys still go to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutBottomDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override val isBackEnabled: Boolean
        get() = true
}
