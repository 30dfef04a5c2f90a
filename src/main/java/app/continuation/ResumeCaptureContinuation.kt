package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Stores the value it is resumed with as the scope's state
class ResumeCaptureContinuation(
    // NOTE: This context isn't used
    context: CoroutineContext,
    private val scope: DelimitedScope<Any?>
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * getOrThrow rethrows a failed result, so state changes only on success.
     */
    override fun resumeWith(result: Result<Any?>) {
        scope.state = result.getOrThrow()
    }
}
