/*
 * Builds home states where one history loaded and the other failed with no network, and checks
 * that either failure makes hasLoadError true, and that the content is not ready when the
 * overdraft history fails.
 */
package jp.co.jaldevik.my.ui.home.midavo

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.midavo.home.MidaVoHomeState
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The MidaVo home's load state: a failure in either history is a load error, even when the other
 * one loaded, and holds the content back.
 */
class MidaVoHomeStateRulesTest {
    @Test
    fun aFailedHistoryIsALoadErrorEvenWhenTheOtherLoaded() {
        val overdraftFailed = MidaVoHomeState(
            paymentHistory = Resource.Success(DebitPaymentHistory(emptyList())),
            overdraftHistory = Resource.Failure(ServiceError.NoNetwork),
        )
        assertTrue(overdraftFailed.hasLoadError())
        assertFalse(overdraftFailed.isContentReady())

        // This is the mirrored case, where the payment history fails and the overdraft history
        // loads; only the error flag is checked.
        val paymentFailed = MidaVoHomeState(
            paymentHistory = Resource.Failure(ServiceError.NoNetwork),
            overdraftHistory = Resource.Success(DebitOverdraftHistory(emptyList())),
        )
        assertTrue(paymentFailed.hasLoadError())
    }
}
