package app.cardinfo.passcode

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.navigation.requestFirstShowKeyboardWithDelay
import com.google.accompanist.insets.WindowInsets

/**
 * ロックタイムが経過した場合、キーボードを表示する.
 *
 * @param lockTimeMillis ロックタイム
 * @param passcodeConfig パスコード設定形態
 * @param hostView ホストビュー
 * @param navigator ナビゲーター
 */
suspend fun PasscodeLockWait(
    lockTimeMillis: Int,
    passcodeConfig: WindowInsets.Type,
    hostView: SoftwareKeyboardController?,
    navigator: FocusRequester,
){
    // The lock time is widened to Long because the delay is passed as milliseconds in Long; the
    // wait and keyboard request are delegated entirely.
    requestFirstShowKeyboardWithDelay(
        lockTimeMillis.toLong(),
        passcodeConfig,
        hostView,
        navigator
    )
}
