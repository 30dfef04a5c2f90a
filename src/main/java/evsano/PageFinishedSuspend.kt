package evsano

import bt.f_2
import logging.AppLog

/**
 * Runs only after the session commit succeeds; a commit failure skips the loading check and is
 * reported as a dialog.
 */
internal suspend fun EvsaNoStateProcessor.handleOnPageFinished(
        event: PageFinished,
        stateFlow: f_2<Action>,
) {
    session
            .commitStock()
            .tapAsync {
                // Loading is shown only when the finished page is exactly the auth-checked URL for
                // this API.
                if (event.url == authCheckedUrl(deviceAuthApi))
                    stateFlow.i(ShowLoading)
            }
            .tapLeft { error ->
                AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                AppLog.logger.log("EvsaNoStateProcessor#handleOnPageFinished")
                logWebViewError(error, event.url)
                stateFlow.i(ShowDialog(error))
            }
}
