/*
 * Builds a debit HomeState whose histories and courtesy status have loaded but whose point inquiry
 * failed. It checks how isAllLoaded, hasError and getDisplayableError treat that point error. The
 * three answers always move together. A closed API gives loaded, no error and a displayable error;
 * an expired session flips all three.
 */
package jp.co.jaldevik.my.ui.home.debit

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.model.CourtesyStatus
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import debit.home.HomeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * When the debit home counts as loaded: a failed point inquiry holds the home back only when its
 * error is an app error; a closed or unavailable point API is shown in place instead.
 */
class DebitHomeStateRulesTest {
    /**
     * Every section but the point inquiry succeeds with empty data, so the point error alone
     * decides the result.
     */
    private fun loadedWithPointError(error: ServiceError) = HomeState(
        paymentHistory = Resource.Success(DebitPaymentHistory(emptyList())),
        overdraftHistory = Resource.Success(DebitOverdraftHistory(emptyList())),
        pointInquiry = Resource.Failure(error),
        courtesyStatus = Resource.Success(CourtesyStatus()),
    )

    @Test
    fun aClosedPointApiCountsAsLoadedAndIsShownInPlace() {
        val closed = ServiceError.ApiError(ApiErrorCode.API_CLOSED, null, null)
        val state = loadedWithPointError(closed)
        assertTrue(state.isAllLoaded())
        assertFalse(state.hasError())
        // The closed-API error itself comes back, to be shown inside the home.
        assertEquals(closed, state.getDisplayableError())
    }

    @Test
    fun anyOtherPointErrorHoldsTheHomeBackAsAnError() {
        val state = loadedWithPointError(ServiceError.ApiError(ApiErrorCode.SESSION_EXPIRED, null, null))
        assertFalse(state.isAllLoaded())
        assertTrue(state.hasError())
        // An app error is not shown in place, so there is nothing to display.
        assertNull(state.getDisplayableError())
    }
}
