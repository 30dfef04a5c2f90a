/*
 * Reports a failed login-guide load. When the state's loginGuideData is a Failure, it logs the
 * activity class name and the error, then sends a ShowDialog action that carries that error and
 * the triggering event.
 */
package torvetro

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import logging.AppLog

internal suspend fun emitLoadScreenError(
    state: TorveTroState,
    actionFlow: Channel<TorveTroAction>,
    sourceEvent: TorveTroEvent.LoadScreenEvent,
) {
    val loginGuideData = state.loginGuideData
    // No log line or action is produced for any other Resource case.
    if (loginGuideData is Resource.Failure) {
        val errorCode = loginGuideData.error
        val className: String = "jp.co.jaldevik.my.ui.login.torvetro.TorveTroActivity"
        AppLog.logger.info(className)
        AppLog.logger.error("invalid loginGuideInfo : errorType $errorCode")
        actionFlow.send(
            TorveTroAction.ShowDialog(
                appError = errorCode,
                sourceEvent = sourceEvent
            )
        )
    }
}
