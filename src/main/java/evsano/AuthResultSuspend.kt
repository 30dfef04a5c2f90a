package evsano

import bt.f_2
import f4.a_2
import logging.AppLog
import app.auth.state.foldResourceAsync

internal suspend fun State.handleOnReceiveAuthenticationResult(
        event: AuthenticationResult,
        stateFlow: f_2<Action>,
) {
    // When the state already holds an error (a_2.a_3), the result is ignored so a second dialog is
    // never raised.
    when (orAlreadyErrorEither) {
        is a_2.a_3 -> Unit
        is a_2.b_2 -> {
            event.result

            .foldResourceAsync(
                    { stateFlow.i(DismissDialog) },
                    { errorMessage ->
                        AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                        AppLog.logger.log("EvsaNoStateProcessor#handleOnResultAuth")

                        AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                        AppLog.logger.log(
                                "errorMessage : ${errorMessage.message}",
                        )

                        stateFlow.i(ShowDialog(errorMessage))
                    },
            )
        }
    }
}
