package passcode.login

import app.auth.state.ServiceError
import bt.f_2

/**
 * Turns the current check step into effects; nothing is sent when the step carries no error.
 */
private suspend fun f_2<PasscodeLoginEffect>.inputPasscodeResult(
    state: PasscodeLoginState,
    event: PasscodeLoginEvent.InputPassCode
) {

    // エラーがない場合は何もしない
    val sError = state.passcodeInputState.tapToLoginToError() ?: return

    // Deferred, an unmatched passcode, sends only the empty effect and shows no dialog.
    if (sError != ServiceError.Temporary.Deferred) {

        // 空のエフェクトを送ってからダイアログを表示する
        i(PasscodeLoginEffect.NoEffect)

        i(
            PasscodeLoginEffect.ShowDialog(
                appError = sError,
                sourceEvent = event
            )
        )
    } else {
        i(PasscodeLoginEffect.NoEffect)
    }
}
