/*
 * If the payment history in the given state is a failure, sends a ShowErrorDialog effect carrying
 * that error and the event that triggered loading.
 */
package app.loan.home

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel

class InitialDisplayErrorCheck(private val effects: Channel<LoanHomeEffect>, private val intent: LoanHomeEvent) {
    suspend operator fun invoke(state: LoanHomeState) {
        listOf(state.paymentHistory)
            .firstOrNull { it is Resource.Failure }
            ?.onFailure { effects.send(LoanHomeEffect.ShowErrorDialog(it, intent)) }
    }
}
