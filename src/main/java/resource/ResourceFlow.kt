/*
 * Turns one suspend step into a cold flow, so every collection runs the loading producer and the
 * step again.
 */
package resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import outcome.Outcome

/**
 * Emits the loading state (if any), then the state of the step's outcome, and calls onSuccess or
 * onFailure with it; a step that returns null emits nothing more.
 */
fun <S> resourceFlow(
    loading: (suspend () -> S)? = null,
    action: suspend () -> Outcome<S>?,
    onSuccess: suspend (S) -> Unit = {},
    onFailure: suspend (S) -> Unit = {},
): Flow<S> = flow {
    // Emitted before the step runs, so collectors see it while the step suspends.
    loading?.let { emit(it()) }
    when (val outcome = action()) {
        is Outcome.Success -> {
            emit(outcome.state)
            // The callback runs only after emit returns, so the collector has the state first.
            onSuccess(outcome.state)
        }
        is Outcome.Failure -> {
            emit(outcome.state)
            onFailure(outcome.state)
        }
        null -> Unit
    }
}
