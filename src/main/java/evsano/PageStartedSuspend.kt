/*
 * Commits the session stock on page start, then rejects URLs outside the allowed list as an
 * Expired error dialog.
 */
package evsano

import kotlinx.coroutines.channels.Channel
import logging.AppLog
import app.auth.state.LockState
import app.auth.state.Resource
import app.payment.threeds.AllowedUrlList

internal suspend fun EvsaNoStateProcessor.handleOnPageStarted(
        event: Event.PageStarted,
        stateFlow: Channel<Action>,
) {
    session
            .commitStock()
            .flatMap {
                // Prefix match: a URL passes if it begins with any entry; no match, or an empty
                // list, turns success into an Expired failure handled below.
                val isWhiteListUrl = AllowedUrlList.WHITE_LIST.urls.any { event.url.startsWith(it) }
                if (isWhiteListUrl)
                    Resource.Success(Unit)
                else
                    Resource.Failure(LockState.Expired)
            }
            .onFailure { error ->
                AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                AppLog.logger.log("EvsaNoStateProcessor#handleOnPageStarted")
                EvsaNoStateProcessor.logWebViewError(this, error, event.url)
                stateFlow.send(Action.ShowDialog(error))
            }
}
