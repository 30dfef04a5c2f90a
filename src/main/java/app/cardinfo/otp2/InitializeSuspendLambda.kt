package app.cardinfo.otp2

import app.auth.state.foldResourceAsync
import bt.f_2

/**
 * Focuses the first digit field once issuance succeeds; a failed issuance shows an error dialog
 * tied to this event instead.
 */
suspend fun initialize(
    state: OtpState,
    stateFlow: f_2<OtpEffect>,
    inputEvents: OtpEvent.Initialize,
) = state.issuanceStatus.foldResourceAsync(
    onSuccess = { stateFlow.i(OtpEffect.FocusAndShowKeyboard(index = 0, shouldDelay = true)) },
    onFailure = { error ->
        stateFlow.i(OtpEffect.ShowErrorDialog(appError = error, sourceEvent = inputEvents))
    },
)
