/*
 * A dynamic-link receiving screen that hides the toolbar and system bars and renders
 * ReceiveDynamicLinkContent with the content from DynamicLinkComposables. Because the Back key is
 * consumed, the user cannot leave this screen with the device Back button.
 */
package jp.co.jaldevik.my.ui.dynamiclink.top

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import dynamiclink.receive.ReceiveDynamicLinkContent
import dynamiclinkui.DynamicLinkBaseActivity
import app.dynamiclink.DynamicLinkComposables

class ReceiveDynamicLinkActivity : DynamicLinkBaseActivity() {
    override fun getToolbarSettings() = null
    override fun isToolbarVisible() = false
    override fun isSystemBarsVisible() = false

    @Composable
    override fun Content() {
        ReceiveDynamicLinkContent(content = DynamicLinkComposables.content)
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
