/*
 * Shows the login settings screen in one of two modes, read from the intent's "launch mode" extra.
 * In easy mode it sends an Initialize event once, with the mode and biometric availability, then
 * reacts to state.shouldSkipFirstSetting: false renders a settings screen picked by
 * state.canBiometricAuth, true replaces this activity with the home login intent, and null renders
 * nothing. Normal mode always renders LoginSettingsRoute. In easy mode the back key finishes with
 * a result and no animation instead of the default handling.
 */
package jp.co.jaldevik.my.ui.settings.login.menu

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.auth.state.LoginScreen
import app.navigation.canAuthenticateBiometric
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.startActivityNoAnimAndFinish
import app.cylazo.cylaZoSettingsScreen
import app.cylazo.CylaZoSettingsScreen
import app.login.menu.LoginSettingsEvent
import app.login.menu.LoginSettingsScreen
import app.login.menu.currentLoginSettingsFactory
import app.login.LoginSettingsBaseActivity
import app.login.LoginSettingsRoute
import ui.core.use

/**
 * ログイン設定メニュー画面のActivity
 *
 * 1つのActivityでモードによって表示を切り替えます。
 */
class LoginSettingsMenuActivity : LoginSettingsBaseActivity() {
    enum class LaunchMode {
        MODE_EASY,
        MODE_NORMAL
    }

    @Composable
    override fun Content() {
        // Because this compares against MODE_EASY, a null intent, a missing extra or any other
        // value all fall back to normal mode.
        val startInEasyMode =
            intent?.getSerializableExtra("launch mode") ==
                LaunchMode.MODE_EASY

        LoginSettingsScreen {
            // Only the state and the event forwarder are used; the middle component is discarded.
            val (state, _, loginSettingsEventForwarder) = use(currentLoginSettingsFactory())

            // モードに応じた初期化
            LaunchedEffect(Unit) {
                // Read inside the effect, so biometric availability is checked once when this
                // content enters composition, not on each recomposition.
                val canBiometricAuth = this@LoginSettingsMenuActivity.canAuthenticateBiometric()
                loginSettingsEventForwarder.invoke(
                    LoginSettingsEvent.Initialize(startInEasyMode, canBiometricAuth)
                )
            }

            if (startInEasyMode) {
                when (state.shouldSkipFirstSetting.getOrNull()) {
                    false -> {
                        // 生体認証が利用可能かどうかで表示を切り替える
                        if (state.canBiometricAuth) {
                            CylaZoSettingsScreen()
                        } else {
                            cylaZoSettingsScreen()
                        }
                    }
                    true -> {
                        // When the first setting is skipped, the login goes on to the home, which
                        // replaces this screen and the login's screens beneath it.
                        LaunchedEffect(Unit) {
                            startActivityNoAnimAndFinish(this@LoginSettingsMenuActivity, navigation.loginIntent(LoginScreen.HOME, null))
                        }
                    }
                    // 判定結果が未確定の間は何も表示しない
                    null -> Unit
                }
            } else {
                // 通常モード: 常にメニューを表示
                LoginSettingsRoute()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The safe cast turns a missing or non-LaunchMode extra into null, which leads to the
            // default back handling.
            val launchMode = intent?.getSerializableExtra("launch mode") as? LaunchMode
            if (launchMode == LaunchMode.MODE_EASY) {
                this.finishActivityWithResultNoAnim()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override val shouldTrackScreen = false
}
