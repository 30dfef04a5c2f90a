/*
 * After a page finishes, commits the session stock, shows loading on the device-auth-create page,
 * and turns a commit failure into an error dialog.
 */
package evsano

import kotlinx.coroutines.channels.Channel
import app.auth.state.WebDestination
import logging.AppLog

internal suspend fun EvsaNoStateProcessor.handleOnPageFinished(
        event: Event.PageFinished,
        stateFlow: Channel<Action>,
) {
    session
            .commitStock()
            .tapAsync {
                // Loading is shown only for this one destination; other pages send nothing on
                // success.
                if (event.url == WebDestination.DeviceAuthCreate.resolveUrl(deviceAuthApi))
                    stateFlow.send(Action.ShowLoading)
            }
            .onFailure { error ->
                AppLog.logger.tag("com.example.wallet.galtaVia.WebView")
                AppLog.logger.log("EvsaNoStateProcessor#handleOnPageFinished")
                EvsaNoStateProcessor.logWebViewError(this, error, event.url)
                stateFlow.send(Action.ShowDialog(error))
            }
}
