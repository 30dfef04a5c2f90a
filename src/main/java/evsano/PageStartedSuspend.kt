package evsano

import bt.f_2
import logging.AppLog
import app.auth.state.LockState
import app.auth.state.Resource
import app.payment.threeds.AllowedUrlList

internal suspend fun EvsaNoStateProcessor.handleOnPageStarted(
        event: PageStarted,
        stateFlow: f_2<Action>,
) {
    // Commit runs first, so a failed commit is reported before the URL is checked.
    session
            .commitStock()
            .flatMap {
                // Any page outside the allow list for this API is treated as an expired lock and
                // ends in a dialog.
                val isWhiteListUrl = AllowedUrlList.WHITE_LIST.contains(
                        deviceAuthApi,
                        event.url,
                )
                if (isWhiteListUrl)
                    Resource.Success(Unit)
                else
                    Resource.Failure(LockState.Expired)
            }
            .tapLeft { error ->
                AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                AppLog.logger.log("EvsaNoStateProcessor#handleOnPageStarted")
                // Logged before the dialog is emitted, so the failing URL is recorded even if the
                // dialog is never shown.
                logWebViewError(error, event.url)
                stateFlow.i(ShowDialog(error))
            }
}
