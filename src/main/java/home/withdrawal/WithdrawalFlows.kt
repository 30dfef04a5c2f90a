package home.withdrawal

import app.navigation.EmitState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A load flow: [onStart] emits the states of the load into the collector it is given, and
 * [onFinish] sees each state emitted.
 */
internal fun <T> flowWithCallbacks(
    onStart: suspend (FlowCollector<T>) -> Unit,
    onFinish: suspend (T) -> Unit,
): Flow<T> = app.auth.state.flowWithCallbacks(uploadData = { onStart(this) }, onEachEmit = onFinish)

/**
 * Starts a chain of load steps at [value]; with [isLoading] the starting state is shown first.
 */
internal suspend fun <A> EmitState(collector: FlowCollector<A>, value: A, isLoading: Boolean): EmitState<A> =
    EmitState.of(collector, value, isLoading)
