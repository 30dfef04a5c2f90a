/*
 * Shows the QR reading error screen, reports a fixed analytics service id with screen tracking on,
 * and closes itself when Back is pressed.
 */
package jp.co.jaldevik.my.ui.sqrc.error

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRight
import app.qrscan.ErrorScreen
import qrscan.QrScanBaseActivity

class SqrcReadingErrorActivity : QrScanBaseActivity() {
    @Composable
    override fun Content() {
        ErrorScreen()
    }

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227222

    override fun shouldTrackScreen(): Boolean {
        return true
    }

    /**
     * Back キー 押下時の処理
     *
     * @param keyCode 物理キーコード
     * @param event   キーイベント
     * @return キーイベントを処理した場合は true
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back キー 処理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes through the slide-out-right helper rather than the default back handling,
            // and returning true keeps the key from reaching super.
            finishActivityWithResultSlideOutRight()
            return true
        }

        // Back キー以外
        return super.onKeyDown(keyCode, event)
    }
}
