package app.ixmetec.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Calls navigator after a delay; scope is not used.
 */
class CydeNixDelayedAction(@JvmField val delayMs: Int, @JvmField val navigator: () -> Unit) {
    // Waits the given number of milliseconds before notifying the target.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during the wait skips navigator.
        delay(delayMs.toLong())
        navigator()
    }
}
