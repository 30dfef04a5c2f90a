package app.navigation

import kotlinx.coroutines.flow.FlowCollector

/** [EmitState.of] under the name and argument names the entry campaign processor uses. */
internal suspend fun <A> EmitState.Companion.emitState(
    collector: FlowCollector<A>,
    value: A,
    isEmittable: Boolean = true
): EmitState<A> = of(collector, value, isEmittable)
