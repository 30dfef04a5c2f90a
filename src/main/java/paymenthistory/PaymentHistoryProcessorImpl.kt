/*
 * Turns a tax-return details click into a load of payment history from the repository, emitting a
 * loading state and then a state holding the fetched resource. Each emitted state is also folded
 * into a result that is sent on the actions channel, so the store receives either NoChange or a
 * request to show an error dialog.
 */
package paymenthistory

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import data.PaymentHistoryRepository
import kotlinx.coroutines.channels.Channel

class PaymentHistoryProcessorImpl(
    private val paymentHistoryRepository: PaymentHistoryRepository
) : PaymentHistoryProcessor {
    override suspend fun process(
        state: State,
        actions: Channel<PaymentHistoryResult>,
        event: PaymentHistoryEvent
    ) = when (event) {
        PaymentHistoryEvent.TaxReturnDetailsClick -> {
            flowWithCallbacks(
                {//on loading
                    emit(State(Resource.Loading))
                }, {
                    // The fetched Resource is stored unchanged, so whether it is a success or an
                    // error decides which branch of the fold below runs.
                    val session = paymentHistoryRepository.getPaymentHistory()
                    emit(State(session))
                }, onEachEmit = {
                // paymentHistorySession is read from the emitted state, not from the state
                // parameter.
                val session = it.paymentHistorySession
                session.foldResourceAsyncDefault(
                    {
                        actions.send(PaymentHistoryResult.NoChange)
                    }, {
                        actions.send(PaymentHistoryResult.ShowErrorDialog(it, event))
                    }
                )
            })
        }
    }
}
