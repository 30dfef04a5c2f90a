/*
 * Runs onExecute as an inner flow with onStart ahead of it, re-emitting each state and remembering
 * the last.
 */
package app.biometric.logic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The pay biometric processor's flow: [onStart] and [onExecute] emit states, [onResult] gets the
 * last state emitted (not called when none was).
 */
internal fun flowWithCallbacks(
    onStart: suspend FlowCollector<State>.() -> Unit = {},
    onExecute: suspend FlowCollector<State>.() -> Unit,
    onResult: suspend (State) -> Unit = {},
): Flow<State> = flow {
    var last: State? = null
    // States emitted by onStart count as last too, so onResult still gets one when onExecute emits
    // none.
    flow(onExecute).onStart(onStart).collect { last = it; emit(it) }
    last?.let { onResult(it) }
}
