/*
 * Reacts to a dismissed dialog by sending Completed only when CommonUtils.isNotErrorOfType accepts
 * the event's error against the four listed codes; for any other outcome nothing is sent on the
 * channel.
 */
package app.biometric.logic

import app.model.ApiErrorCode
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel

internal suspend fun handleDismissDialogCoroutine(event: ProcessorEvent.DismissDialog,
                                                  collector: Channel<ProcessorEffect>) {
    if (CommonUtils.isNotErrorOfType(
            event.errorType,
            ApiErrorCode.APP_VERSION_ERROR,
            ApiErrorCode.SESSION_EXPIRED,
            ApiErrorCode.LOGIN_METHOD_RESET,
            ApiErrorCode.USER_ID_EXPIRED
        )
    ) {
        collector.send(ProcessorEffect.Completed)
    }
}
