/*
 * Turns an authentication result into a dialog action on the given channel: success sends
 * DismissDialog, failure logs and sends ShowDialog with the error, and nothing is sent while the
 * state already holds an error.
 */
package evsano

import kotlinx.coroutines.channels.Channel
import arrow.core.Either
import logging.AppLog
import app.auth.state.foldResourceAsync

internal suspend fun State.handleOnReceiveAuthenticationResult(
        event: Event.AuthenticationResult,
        stateFlow: Channel<Action>,
) {
    // When the state already holds an error (Either.Left), the result is ignored so a second dialog is
    // never raised.
    when (orAlreadyErrorEither) {
        is Either.Left -> Unit
        is Either.Right -> {
            // The first lambda handles success and the second handles failure, whose message is
            // logged before the dialog is requested.
            event.result

            .foldResourceAsync(
                    { stateFlow.send(Action.DismissDialog) },
                    { errorMessage ->
                        AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                        AppLog.logger.log("EvsaNoStateProcessor#handleOnResultAuth")

                        AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                        AppLog.logger.log(
                                "errorMessage : ${errorMessage.message}",
                        )

                        stateFlow.send(Action.ShowDialog(errorMessage))
                    },
            )
        }
    }
}
