package app.mypage2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that runs [onProcess] and hands each state it emits to [onResult].
 */
internal fun <T> flowWithCallbacks(
    onProcess: suspend FlowCollector<T>.() -> Unit,
    onResult: suspend (T) -> Unit,
): Flow<T> = app.auth.state.flowWithCallbacks(uploadData = onProcess, onEachEmit = onResult)
