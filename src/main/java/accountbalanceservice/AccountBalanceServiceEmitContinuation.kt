package accountbalanceservice

import androidx.compose.foundation.ScrollState

/**
 * Suspend block launched from the screen's event collector; scrolls [flow] to the top.
 */
internal class AccountBalanceServiceEmitContinuation(
    private val flow: ScrollState
) {
    /**
     * Suspends until the scroll to 0 returns; anything it throws reaches the launching collector.
     */
    suspend operator fun invoke() {
        flow.scrollTo(0)
    }
}
