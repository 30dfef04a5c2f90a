/*
 * Runs the credit home's payment-report state processor once, for the Start event, on a hand-built
 * CreditHomeState, and collects every action it sends. The processor is called outside any view
 * model. It gets an unlimited channel, so no send can suspend while it runs. The list of actions
 * that comes back is what each test compares against.
 */
package jp.co.jaldevik.my.ui.home.credit

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.credit.home.CreditHomeAction
import app.credit.home.CreditHomeEvent
import app.credit.home.CreditHomeState
import app.credit.home.PaymentReportStateProcessor
import app.model.ApiErrorCode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The credit home's error dialogs after the initial load: the first failed section only, and a
 * failed point inquiry only when its error counts as an app error.
 */
class CreditHomeErrorDialogRulesTest {
    private fun dialogsFor(state: CreditHomeState): List<CreditHomeAction> = runBlocking {
        val actions = Channel<CreditHomeAction>(Channel.UNLIMITED)
        // The processor is a function object: it is built with the channel and the event, then
        // called with the state.
        PaymentReportStateProcessor(actions, CreditHomeEvent.Start)(state)
        // Closing the channel after the call lets the for loop end once the buffered actions are
        // read; an open channel would keep the loop waiting inside runBlocking.
        actions.close()
        val sent = mutableListOf<CreditHomeAction>()
        for (action in actions) sent += action
        sent
    }

    @Test
    fun onlyTheFirstFailedSectionRaisesADialog() {
        val sent = dialogsFor(
            CreditHomeState(
                paymentHistory = Resource.Failure(ServiceError.NoNetwork),
                latestUsage = Resource.Failure(ServiceError.NoData),
            )
        )
        // Payment history fails with NoNetwork and latest usage with NoData, but only one dialog
        // is sent: the NoNetwork one, tagged with the Start event.
        assertEquals(listOf(CreditHomeAction.ShowErrorDialog(ServiceError.NoNetwork, CreditHomeEvent.Start)), sent)
    }

    @Test
    fun aPointInquiryErrorRaisesADialogUnlessItIsAClosedOrUnavailableApi() {
        val closed = ServiceError.ApiError(ApiErrorCode.API_CLOSED, null, null)
        // A point inquiry that failed with API_CLOSED sends no action at all.
        assertEquals(emptyList<CreditHomeAction>(), dialogsFor(CreditHomeState(pointInquiry = Resource.Failure(closed))))

        val expired = ServiceError.ApiError(ApiErrorCode.SESSION_EXPIRED, null, null)
        assertEquals(
            listOf(CreditHomeAction.ShowErrorDialog(expired, CreditHomeEvent.Start)),
            dialogsFor(CreditHomeState(pointInquiry = Resource.Failure(expired))),
        )
    }
}
