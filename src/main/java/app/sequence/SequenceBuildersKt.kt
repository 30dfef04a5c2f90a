/*
 * Runs a block that may suspend at shift points and returns its final value synchronously on the
 * calling thread, with no dispatcher. If the block finishes without suspending, its value is
 * returned at once. Otherwise pending shifted blocks run one at a time until the scope holds a
 * result, and the captured continuations are then resumed with it, newest first.
 */
package app.sequence

import app.continuation.DelimitedContinuationScope
import app.continuation.EmptyValue
import app.continuation.RestrictedScope
import app.continuation.ScopeResultContinuation
import app.continuation.ShiftResultContinuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

fun <A> sequence(block: suspend RestrictedScope<A>.() -> A): A {
    val scope = DelimitedContinuationScope(block)
    val first = scope.block.startCoroutineUninterceptedOrReturn(scope, ScopeResultContinuation(EmptyCoroutineContext, scope))
    if (first == COROUTINE_SUSPENDED) {
        // Keep running the pending shifted blocks until one of them produces the result
        while (scope.result === EmptyValue) {
            val nextShift = requireNotNull(scope.nextShift) { "No further work to do but also no result!" }
            // Cleared first so that each pending shift runs only once.
            scope.nextShift = null
            val shifted = nextShift.startCoroutineUninterceptedOrReturn(ShiftResultContinuation(EmptyCoroutineContext, scope))
            if (shifted != COROUTINE_SUSPENDED) {
                scope.result = shifted
            }
        }
        require(scope.result !== EmptyValue)
        for (continuation in scope.continuations.asReversed()) {
            continuation.resume(scope.result)
        }
        @Suppress("UNCHECKED_CAST")
        return scope.result as A
    }
    @Suppress("UNCHECKED_CAST")
    return first as A
}
