/*
 * Hosts the BrireVia Compose screen in an activity built on NetworkErrorActivity, reporting
 * LoyaltyProgram.Program5 for analytics and closing through
 * finishActivityWithResultSlideOutBottomDefault when Back is pressed.
 */
package jp.co.jaldevik.my.ui.point.brirevia

import app.ui.actions.ComposableSingletons
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.LoyaltyProgram
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import brirevia.BrireViaScreen
import app.ui2.NetworkErrorActivity

class BrireViaActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = LoyaltyProgram.Program5

    @Composable
    override fun Content() {
        BrireViaScreen(ComposableSingletons.contentLambda)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here by returning true, so super.onKeyDown never sees it; every other
        // key code falls through to the parent.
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
