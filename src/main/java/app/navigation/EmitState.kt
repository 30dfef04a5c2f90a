package app.navigation

import arrow.core.Either
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class to chain emissions and state transitions using [Either]: Right continues the
 * chain, Left stops it.
 */
internal class EmitState<A>(
    private val collector: FlowCollector<A>,
    private val state: Either<A, A>
) {
    /**
     * Runs [action] on the current value unless the chain has stopped,
     * emits the value of its result and continues with that result.
     *
     * @param action Action to perform, which returns the next state.
     */
    suspend infix fun then(
        action: suspend (A) -> Either<A, A>
    ): EmitState<A> = when (state) {
        is Either.Right -> {
            // Only a Right state continues; the action's result is emitted whichever variant it is,
            // so a stopping Left value still reaches the collector once.
            val result = action(state.value)
            val emitValue = when (result) {
                is Either.Right -> result.value
                is Either.Left -> result.value
            }
            collector.emit(emitValue)
            // Carrying the result forward means a later then() sees Left and returns this without
            // running its action.
            EmitState(collector, result)
        }
        is Either.Left -> this
    }

    companion object {
        /** The companion itself, as `EmitState.factory.of(...)` is called. */
        internal val factory: Companion get() = this

        internal suspend fun <A> of(
            collector: FlowCollector<A>,
            value: A,
            emit: Boolean = true
        ): EmitState<A> {
            // With emit false the chain starts silently, so only values produced by then() reach
            // the collector.
            if (emit) collector.emit(value)
            return EmitState(collector, Either.Right(value))
        }
    }
}
