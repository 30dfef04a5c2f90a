/*
 * Serves the loan-user home's data by delegating each call. The current login comes from the order
 * session, and both the payment history for an event id and the statement session come from the
 * search index.
 */
package app.loan.home

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.PaymentHistory
import repository.OrderSession
import repository.SearchIndex

/**
 * [LoanUserHomeService] on the login session and the usage repository.
 */
class LoanUserHomeRepository(
    private val orderSession: OrderSession,
    private val searchIndex: SearchIndex,
) : LoanUserHomeService {

    override suspend fun loadLoginAuth(): LoginAuth? = orderSession.getCurrentQuote()

    override suspend fun fetchLoanDetail(eventId: Int?): Resource<PaymentHistory> = searchIndex.getPaymentHistory(eventId)

    override suspend fun getUsageStatement(): Resource<Unit> = searchIndex.createDetailsSession()
}
