package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DelimitedScope<R>(
    private val shiftBlock: suspend DelimitedScopeBase<R>.() -> R
) : DelimitedScopeBase<R> {
    data class SingleShotContinuation<A, R>(
        val continuation: Continuation<A>,
        val shiftFnContinuations: MutableList<Continuation<R>>
    ) : ShiftContinuation<A, R> {
        override fun toString(): String =
            "SingleShotCont(continuation=$continuation, shiftFnContinuations=$shiftFnContinuations)"
    }

    // Block to run next; runShift sets it and allows only one pending block at a time
    private var pendingContinuation: (suspend () -> R)? = null

    // Value stored by the capture continuations, EmptyState until one has been resumed
    internal var state: Any? = EmptyState

    // Shared with every SingleShotContinuation created by this scope
    private val shiftFnContinuations = mutableListOf<Continuation<R>>()

    /**
     * The captured continuation is ignored; value becomes the block's result.
     */
    override suspend fun <A> shift(value: R): A = runShift { _, _ -> value }

    suspend fun <A> runShift(
        block: suspend (DelimitedScopeBase<R>, ShiftContinuation<A, R>) -> R
    ): A = suspendCoroutineUninterceptedOrReturn { continuation ->
        val singleShot = SingleShotContinuation(continuation, shiftFnContinuations)
        // require throws IllegalArgumentException if a block is still pending, so only one shift
        // may be outstanding per scope.
        require(pendingContinuation == null)
        pendingContinuation = {
            block(this, singleShot)
        }
        // The caller stays suspended until the continuation held in singleShot is resumed.
        COROUTINE_SUSPENDED
    }
}
