/*
 * Lets a processor chain its calls so that a failing step stops the chain while its error state
 * still reaches the collector.
 */
package app.auth.state

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Runs [steps], then [task], in order on one flow. A step that returns an Either (a processor's
 * result) has its state emitted; a Left also ends the run, so the later steps and [onSuccess] are
 * skipped. Any other return value is not emitted. [onComplete] runs however the flow ends.
 */
fun <S> effect(
    vararg steps: suspend FlowCollector<S>.() -> Any?,
    task: (suspend FlowCollector<S>.() -> Any?)? = null,
    onSuccess: suspend FlowCollector<S>.() -> Unit = {},
    onComplete: suspend () -> Unit = {},
): Flow<S> = flow {
    // The optional task goes last, so it runs only after every step has passed.
    for (step in steps.toList() + listOfNotNull(task)) {
        val result = step()
        if (result is Either<*, *>) {
            // Both sides hold a state of type S, so folding with identity yields that state either
            // way.
            @Suppress("UNCHECKED_CAST")
            emit(result.fold({ it }, { it }) as S)
            if (result.isLeft()) return@flow
        }
    }
    onSuccess()
}.onCompletion { onComplete() }
