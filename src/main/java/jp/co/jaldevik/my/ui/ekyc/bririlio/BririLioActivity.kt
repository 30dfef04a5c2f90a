/*
 * An eKYC screen that reports AppServiceId.ServiceId115227217 as its device info source and always
 * returns true from isEnabled. It renders BririLioContent with the preview content from
 * EkycComposables and consumes the device Back key, so back navigation does not happen through
 * that key.
 */
package jp.co.jaldevik.my.ui.ekyc.bririlio

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import bririlio.BririLioContent
import app.ekyc.ui.EkycBaseActivity
import ekyc.EkycComposables
import app.model.AppServiceId

class BririLioActivity : EkycBaseActivity() {

    /**
     * The toolbar is configured with AppServiceId.BririLio.
     */
    override fun deviceInfoSource() = AppServiceId.ServiceId115227217

    override fun isEnabled() = true

    @Composable
    override fun ScreenContent() {
        BririLioContent(content = EkycComposables.screenPreview)
    }

    // 端末のBackキーを無効化する
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // true を返すことで、そのキーイベントの処理が終了し、デフォルトの処理（戻るなど）が実行されなくなります。
            return true
        }
        // その他のキーイベントについては、親クラスの処理を実行
        return super.onKeyDown(keyCode, event)
    }
}
