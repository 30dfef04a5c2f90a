package login

import app.dispatch.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoginDelayedInvokeAction(
    private val loginState: ActionDispatcher,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits 300 ms before dispatching; the scope argument is never used.
        delay(300L)
        loginState.dispatch()
    }
}
