package app.cardinfo.otpdestination

import ui.core.AuthStoreEvent

/**
 * OTP送信先画面のイベントを表すシールされたクラス。
 */
sealed class OtpInitialState : AuthStoreEvent {
    /**
     * 画面ロード時のイベントを表すシングルトンオブジェクト。
     *
     * ```
     * val event: OtpInitialState = OtpInitialState.Idle
     * ```
     */
    object Idle : OtpInitialState()
}
