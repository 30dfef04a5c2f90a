package jp.co.jaldevik.my.ui.googlepay.maincardcomplete

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import googlepay.settings.MainCardSetCompleteScreen
import app.model.DeviceInfoSource
import screen.BaseComposeActivity
import app.googlepay.setup.GooglePaySetupProps

/**
 * Google Pay メインカード設定完了画面
 */
class MainCardSettingCompleteActivity: BaseComposeActivity() {

    @Composable
    override fun ScreenContent() {
        // The screen is always shown with the placeholder props, whatever launched it.
        MainCardSetCompleteScreen.Content(GooglePaySetupProps.placeholder)
    }

    override val deviceInfoSource: DeviceInfoSource?
        get() = null

    /**
     * This screen can only be reached with a logged-in user.
     */
    override val isLoginRequired: Boolean
        get() = true

    /**
     * Responds to the button selection on the physical keys.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        // Every key except back keeps the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
