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
    loading?.let { emit(it()) }
    when (val outcome = action()) {
        is Outcome.Success -> {
            emit(outcome.value)
            onSuccess(outcome.value)
        }
        is Outcome.Failure -> {
            emit(outcome.value)
            onFailure(outcome.value)
        }
        null -> Unit
    }
}
