package accountbalanceservice

import q.u1_2

/**
 * Suspend block launched from the screen's event collector; calls f(0) on [flow].
 */
internal class AccountBalanceServiceEmitContinuation(
    private val flow: u1_2
) {
    /**
     * Suspends until f(0) on the flow returns; anything it throws reaches the launching collector.
     */
    suspend operator fun invoke() {
        flow.f(0)
    }
}
