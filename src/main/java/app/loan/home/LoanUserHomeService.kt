package app.loan.home

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.PaymentHistory

/**
 * The data the loan-user home reads: the logged-in card, its monthly payment list and the
 * statement session the list's detail pages need.
 */
interface LoanUserHomeService {
    /**
     * The login of the current session; null when nobody is logged in.
     */
    suspend fun loadLoginAuth(): LoginAuth?

    /**
     * The payment months, for [eventId] (null for the default list).
     */
    suspend fun fetchLoanDetail(eventId: Int?): Resource<PaymentHistory>

    /**
     * Opens the statement session the monthly detail web page needs.
     */
    suspend fun getUsageStatement(): Resource<Unit>
}
