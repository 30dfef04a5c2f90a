/*
 * A recording collector wraps every emission, so the last state is known once block returns.
 */
package app.auth.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A flow of states: emits what [onStart] gives (when not null), then what [block] emits, then runs
 * [onComplete] with the last state emitted (none emitted: nothing runs).
 */
fun <T : Any> stateFlow(
    onStart: suspend () -> T? = { null },
    block: suspend FlowCollector<T>.() -> Unit,
    onComplete: suspend (T) -> Unit = {},
): Flow<T> = flow {
    var latest: T? = null
    val collector = FlowCollector<T> { value ->
        latest = value
        emit(value)
    }
    // Sent through the same collector, so a start state alone still reaches onComplete.
    onStart()?.let { collector.emit(it) }
    collector.block()
    latest?.let { onComplete(it) }
}
