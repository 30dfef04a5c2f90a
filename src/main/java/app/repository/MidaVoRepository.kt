/*
 * Implements MidaVoInteractor by passing each read straight through: the login goes to the order
 * session and both debit histories go to the search index, with no caching or mapping in between.
 */
package app.repository

import app.auth.state.Resource
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.LoginAuth
import repository.OrderSession
import repository.SearchIndex

/**
 * [MidaVoInteractor] on the login session and the usage repository.
 */
class MidaVoRepository(
    private val orderSession: OrderSession,
    private val searchIndex: SearchIndex,
) : MidaVoInteractor {

    override suspend fun loadUserProfile(): LoginAuth? = orderSession.getCurrentQuote()

    override suspend fun loadPaymentHistory(): Resource<DebitPaymentHistory> = searchIndex.getDebitPaymentHistory()

    override suspend fun loadDebitOverdraft(): Resource<DebitOverdraftHistory> = searchIndex.getDebitOverdraftHistory()
}
