/*
 * Checks issuanceStatus on initialization: success focuses index 0 with a delay and shows the
 * keyboard, while failure shows an error dialog tied to the Initialize event.
 */
package app.cardinfo.otp2

import app.auth.state.foldResourceAsync
import ui.core.ActionFlow

suspend fun initialize(
    state: OtpState,
    stateFlow: ActionFlow<OtpEffect>,
    inputEvents: OtpEvent.Initialize,
) = state.issuanceStatus.foldResourceAsync(
    onSuccess = { stateFlow.send(OtpEffect.FocusAndShowKeyboard(index = 0, shouldDelay = true)) },
    onFailure = { error ->
        stateFlow.send(OtpEffect.ShowErrorDialog(appError = error, sourceEvent = inputEvents))
    },
)
