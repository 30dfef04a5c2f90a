/*
 * Hands the call straight to SearchIndex, so the result, errors and threading are whatever
 * createDetailsSession gives.
 */
package data

import app.auth.state.Resource
import repository.SearchIndex

/**
 * [PaymentHistoryRepository] over the usage status API: the session is the statement details
 * session, which the member site's statement pages share.
 */
class PaymentHistoryRepositoryImpl(private val searchIndex: SearchIndex) : PaymentHistoryRepository {
    /**
     * Nothing is cached here, so every call goes to the search index again.
     */
    override suspend fun getPaymentHistory(): Resource<Unit> = searchIndex.createDetailsSession()
}
