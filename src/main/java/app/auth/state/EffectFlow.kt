package app.auth.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A processor step's flow of states: [block] emits them (effects go out on the processor's own
 * channel).
 */
fun <S> effectFlow(block: suspend FlowCollector<S>.() -> Unit): Flow<S> = flow(block)
