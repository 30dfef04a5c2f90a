package app.resource

import app.result.ResultFoldValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A load flow: [onStart] runs first, the state [load] yields is emitted whether it succeeded or
 * failed, [onLoaded] then sees it, and [onCompletion] runs last, also after a failure.
 */
fun <T> processFlow(
    onStart: suspend FlowCollector<T>.() -> Unit = {},
    load: suspend () -> ResultFoldValue<T>,
    onLoaded: suspend (T) -> Unit = {},
    onCompletion: suspend FlowCollector<T>.(Throwable?) -> Unit = {},
): Flow<T> = app.auth.state.flowWithCallbacks(
    onStart = onStart,
    uploadData = { emit(load().value) },
    onEachEmit = onLoaded,
    onCompletion = onCompletion,
)
