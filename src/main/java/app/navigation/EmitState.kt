package app.navigation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class to chain emissions and state transitions using [f4.a_2].
 */
internal class EmitState<A>(
    private val collector: FlowCollector<A>,
    private val state: f4.a_2<A, A>
) {
    /**
     * Runs [action] on the current value unless the chain has stopped,
     * emits the value of its result and continues with that result.
     *
     * @param action Action to perform, which returns the next state.
     */
    suspend fun then(
        action: suspend (A) -> f4.a_2<A, A>
    ): EmitState<A> = when (state) {
        is f4.a_2.b_2 -> {
            // Only a b_2 state continues; the action's result is emitted whichever variant it is,
            // so a stopping a_3 value still reaches the collector once.
            val result = action(state.a)
            val emitValue = when (result) {
                is f4.a_2.b_2 -> result.a
                is f4.a_2.a_3 -> result.a
            }
            collector.emit(emitValue)
            // Carrying the result forward means a later then() sees a_3 and returns this without
            // running its action.
            EmitState(collector, result)
        }
        is f4.a_2.a_3 -> this
    }

    companion object {
        internal suspend fun <A> of(
            collector: FlowCollector<A>,
            value: A,
            emit: Boolean = true
        ): EmitState<A> {
            // With emit false the chain starts silently, so only values produced by then() reach
            // the collector.
            if (emit) collector.emit(value)
            return EmitState(collector, f4.a_2.b_2(value))
        }
    }
}
