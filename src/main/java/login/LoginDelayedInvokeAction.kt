/*
 * Suspends for 300 ms, then runs the callback; cancelling during the delay skips it.
 */
package login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoginDelayedInvokeAction(
    private val loginState: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(300L)
        loginState()
    }
}
