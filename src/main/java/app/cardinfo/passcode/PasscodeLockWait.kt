package app.cardinfo.passcode

import androidx.compose.ui.platform.v1_2
import app.navigation.requestFirstShowKeyboardWithDelay
import ui.insets.m_2
import s0.r_2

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
    passcodeConfig: m_2.b_2,
    hostView: v1_2,
    navigator: r_2,
){
    // The lock time is widened to Long because the delay is passed as milliseconds in Long; the
    // wait and keyboard request are delegated entirely.
    requestFirstShowKeyboardWithDelay(
        delayMillis = lockTimeMillis.toLong(),
        passcodeConfig = passcodeConfig,
        hostView = hostView,
        navigator = navigator
    )
}
