/*
 * Sends follow-up effects on this channel after a passcode input, based on the error that
 * tapToLoginToError derives from the state's check step.
 */
package passcode.login

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal suspend fun Channel<PasscodeLoginEffect>.inputPasscodeResult(
    state: PasscodeLoginState,
    event: PasscodeLoginEvent.InputPassCode
) {

    // エラーがない場合は何もしない
    val sError = state.passcodeInputState.tapToLoginToError() ?: return

    // A Deferred error sends only NoEffect and no dialog; any other error also sends ShowDialog
    // tied to this event.
    if (sError != ServiceError.Temporary.Deferred) {

        // 空のエフェクトを送ってからダイアログを表示する
        send(PasscodeLoginEffect.NoEffect)

        send(
            PasscodeLoginEffect.ShowDialog(
                appError = sError,
                sourceEvent = event
            )
        )
    } else {
        send(PasscodeLoginEffect.NoEffect)
    }
}
