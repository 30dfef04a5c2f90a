package jp.co.jaldevik.my.ui.dorlerix.twentyfourlocked

import androidx.compose.runtime.Composable
import app.locked.LockedContent
import app.locked.LockedScreen
import app.navigation.SettingScreen
import support.TwentyFourLockedActivityBase

/**
 * The code payment's 24-hour lock, opened instead of the payment when its authentication is
 * locked; "DESTINATION_SCREEN_KEY" names the screen that was asked for.
 */
class DorleRix24LockedActivity : TwentyFourLockedActivityBase() {

    @Composable
    override fun Content() {
        // A missing extra, or one that is not a SettingScreen, falls back to QR_CODE_SCREEN, which
        // LockedContent receives as the destination.
        val destination = intent.getSerializableExtra("DESTINATION_SCREEN_KEY") as? SettingScreen ?: SettingScreen.QR_CODE_SCREEN
        LockedScreen { LockedContent(destination) }
    }
}
