package ui.core

import arrow.core.Either
import kotlinx.coroutines.flow.FlowCollector

interface StatefulEffectProcessor<STATE: MviState, EFFECT, in EVENT: AuthStoreEvent>:
    EffectProcessor<STATE, EFFECT, EVENT> {
    fun transformState(state: STATE): STATE
    val state: STATE


    /**
     * Emission marker that will either contain newly updated [STATE] or mark that [STATE] hasn't
     * been updated.
     */
    class EmitState<STATE: MviState, EFFECT, in EVENT: AuthStoreEvent>(
        private val collector: FlowCollector<STATE>,
        private val statefulProcessor: StatefulEffectProcessor<STATE, EFFECT, EVENT>,
        private val state: Either<STATE, STATE>
    ) {

        /**
         * Runs [block] unless the state is unchanged, then emits the transformed state it yields.
         */
        suspend fun then(block: suspend () -> Either<STATE, STATE>): EmitState<STATE, EFFECT, EVENT> {
            // Once a step is Unchanged, every later then call returns this chain without running
            // its block.
            return when (state) {
                is Either.Left -> this
                is Either.Right -> {
                    // The block runs only while the previous step reported Updated.
                    val newState = block()
                    // An Unchanged result is still emitted once here, but ends the chain for later
                    // steps.
                    val updated = when (newState) {
                        is Either.Left -> newState.value
                        is Either.Right -> newState.value
                    }
                    // Every emitted state passes through transformState first.
                    collector.emit(statefulProcessor.transformState(updated))
                    EmitState(collector, statefulProcessor, newState)
                }
            }
        }

        companion object {
            /**
             * Emits the given [STATE] after transforming it, or the processor's current state
             * when none is given.
             */
            suspend fun <STATE: MviState, EFFECT, EVENT: AuthStoreEvent> of(
                collector: FlowCollector<STATE>,
                statefulProcessor: StatefulEffectProcessor<STATE, EFFECT, EVENT>,
                state: STATE? = null,
                shouldEmit: Boolean = true
            ): EmitState<STATE, EFFECT, EVENT> {
                if (shouldEmit) {
                    // A given state is transformed; without one, the processor's current state is
                    // emitted as it stands.
                    val newState = if (state == null) statefulProcessor.state else statefulProcessor.transformState(state)
                    collector.emit(newState)
                }

                // The chain always starts as Updated, even when nothing was emitted, so the first
                // then block runs.
                return EmitState(collector, statefulProcessor, Either.Right(statefulProcessor.state))
            }
        }
    }
}
