/*
 * Gives load steps an Either whose two sides both hold the screen state, plus a runner that stops
 * at the first failed step and still emits that step's state.
 */
package app.result

import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state a load step produced: Right when it succeeded, Left when it failed; both carry the
 * state, so a failed step's state is still shown.
 */
typealias ProcessResult<T> = Either<T, T>

/**
 * Runs the steps of [block] in order; a step whose result is bound as failed ends the block and its
 * state is emitted instead of the rest.
 */
suspend fun <T> FlowCollector<T>.coroutineBinding(block: suspend Raise<T>.() -> Unit) {
    // A raised value ends the block as Left and is emitted. A block that completes emits nothing
    // here, so successful steps emit their own states.
    either { block() }.onLeft { emit(it) }
}
