/*
 * The states emitted by onStart and then onNext pass through this flow while the latest one is
 * kept, starting from a default OTPDestinationState. onComplete gets that state only on normal
 * completion, and onError(null) runs afterwards in every case.
 */
package app.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The destination processor's flow: [onStart] and [onNext] emit states, [onComplete] gets the last
 * state emitted, and [onError] runs when the flow ends, whether it failed or not.
 */
internal fun flowWithCallbacks(
    onStart: suspend FlowCollector<OTPDestinationState>.() -> Unit = {},
    onNext: suspend FlowCollector<OTPDestinationState>.() -> Unit,
    onComplete: suspend (OTPDestinationState) -> Unit = {},
    onError: suspend (Throwable?) -> Unit = {},
): Flow<OTPDestinationState> = flow {
    var last = OTPDestinationState()
    try {
        flow(onNext).onStart(onStart).collect { last = it; emit(it) }
        onComplete(last)
    } finally {
        onError(null)
    }
}
