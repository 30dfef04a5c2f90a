package app.ixmetec.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import s0.r_2

/**
 * Calls navigator.a after a delay; scope is not used.
 */
class CydeNixDelayedAction(@JvmField val delayMs: Int, @JvmField val navigator: r_2) {
    // Waits the given number of milliseconds before notifying the target.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during the wait skips navigator.a.
        delay(delayMs.toLong())
        navigator.a()
    }
}
