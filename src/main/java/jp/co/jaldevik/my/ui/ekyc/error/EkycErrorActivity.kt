/*
 * Shows the eKYC error screen for the RetryStatus carried in the launching intent, and blocks the
 * back key so the screen cannot be left that way.
 */
package jp.co.jaldevik.my.ui.ekyc.error

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ekyc.error.Content
import app.ekyc.ui.EkycBaseActivity
import app.ekyc.ui.EkycErrorScreen
import app.model.DeviceInfoSource
import app.model.RetryStatus

class EkycErrorActivity : EkycBaseActivity() {

    override fun deviceInfoSource(): DeviceInfoSource? {
        return null
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Returning true consumes the back key. Every other key falls through to the base
            // handling.
            KeyEvent.KEYCODE_BACK -> {
                // disable back button
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Composable
    override fun ScreenContent() {
        // The as? cast yields null when the extra is missing or is not a RetryStatus, and the next
        // call then falls back to OPERATOR_CONTACT_REQUIRED.
        val errorStatus = intent.getSerializableExtra("errorTypeEkyc") as? RetryStatus
        Content {
            EkycErrorScreen(errorStatus ?: RetryStatus.OPERATOR_CONTACT_REQUIRED)
        }
    }
}
