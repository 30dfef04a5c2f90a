package paymenthistory

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import data.PaymentHistoryRepository
import kotlinx.coroutines.channels.Channel

class PaymentHistoryProcessorImpl(
    private val paymentHistoryRepository: PaymentHistoryRepository
) : PaymentHistoryProcessor {
    override suspend operator fun invoke(
        state: State,
        actions: Channel<PaymentHistoryResult>,
        event: PaymentHistoryEvent
    ) = when (event) {
        PaymentHistoryEvent.TaxReturnDetailsClick -> {
            // The first lambda emits Loading, the second fetches and emits the repository result,
            // and the trailing block then reacts to that emitted state.
            flowWithCallbacks(
                {//on loading
                    emit(State(Resource.Loading))
                }, {
                    val session = paymentHistoryRepository.getPaymentHistory()
                    emit(State(session))
                }) {
                // paymentHistorySession is read from the receiver that the block is given, not
                // from the state parameter.
                val session = paymentHistorySession
                // On success NoChange is sent; on failure the error is sent together with the
                // event that caused it.
                session.foldResourceAsyncDefault(
                    {
                        actions.send(PaymentHistoryResult.NoChange)
                    }, {
                        actions.send(PaymentHistoryResult.ShowErrorDialog(it, event))
                    }
                )
            }
        }
    }
}
