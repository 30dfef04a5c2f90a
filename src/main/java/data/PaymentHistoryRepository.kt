/*
 * A single suspending call whose Unit resource reports only whether the session could be opened.
 */
package data

import app.auth.state.Resource

/**
 * The session the payment history's tax return details page needs.
 */
interface PaymentHistoryRepository {
    suspend fun getPaymentHistory(): Resource<Unit>
}
