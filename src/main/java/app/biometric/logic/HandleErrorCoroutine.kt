/*
 * Handles an error event by always sending ShowLoading first, then Retry unless the stored
 * operation record yields a resettable error.
 */
package app.biometric.logic

import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel

internal suspend fun handleErrorCoroutine(
    collector: Channel<ProcessorEffect>, localState: State
) {
    collector.send(ProcessorEffect.ShowLoading)
    // A null result skips the resettable check, so Retry is still sent.
    val error = localState.operationRecord.getOrError()
    // リセット可能なエラーなら Retry は送らない
    if (
        error != null
        && CommonUtils.isResettableError(error)
    ) {
        return
    }

    collector.send(ProcessorEffect.Retry)
}
