package jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import contentchangescreen.Screen
import contentchangeui.SafetySettingBaseActivity
import app.sydenix.SafetySettingsComposables
import app.model.DeviceInfoSource
import app.model.SafetyCategory

class SydeNixContentChangeActivity : SafetySettingBaseActivity() {

    override val source: DeviceInfoSource
        get() = SafetyCategory.SydeNixContentChange.instance

    @Composable
    override fun Content() {
        Screen(content = SafetySettingsComposables.content)
    }

    override fun isBackHandled() = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and ignored, so the key never finishes this screen; other keys go to
        // the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
