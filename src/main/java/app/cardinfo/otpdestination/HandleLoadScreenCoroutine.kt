/*
 * Turns the loaded user info into dialog effects for the Idle event. A failed load forwards its
 * error with the event. A successful load whose displayName still shows the "-" fallback, because
 * there is no mobile number, sends the default lock status instead.
 */
package app.cardinfo.otpdestination

import app.auth.state.ServiceLockStatus
import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

/**
 * OtpInitialState.Idle のアクションを処理します。
 *
 * @param state OTP認証に関連する現在の状態
 * @param actionFlow エフェクトの送信先チャネル
 * @param forwardingEvent ダイアログ表示の原因となるイベント
 */
suspend fun handleLoadScreen(
    state: OtpDestinationState,
    actionFlow: Channel<OtpEffect>,
    forwardingEvent: OtpInitialState.Idle
) {
    state.userInfo.foldResourceAsync(
        onSuccess = {
            if (state.displayName == "-") {
                actionFlow.send(
                    OtpEffect.ShowDialog(
                        ServiceLockStatus.ServiceLockDefault,
                        forwardingEvent
                    )
                )
            }
        },
        onFailure = {
            actionFlow.send(OtpEffect.ShowDialog(it, forwardingEvent))
        }
    )
}
