package app.repository

import app.auth.state.Resource
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.LoginAuth

/**
 * The data the MidaVo (deposit and withdrawal service) home reads: the login, the latest debit
 * payments and the overdraft history.
 */
interface MidaVoInteractor {
    /**
     * The login of the current session; null when nobody is logged in.
     */
    suspend fun loadUserProfile(): LoginAuth?

    /**
     * The debit payment periods of the card.
     */
    suspend fun loadPaymentHistory(): Resource<DebitPaymentHistory>

    /**
     * The overdraft (立替払い) payments of the card.
     */
    suspend fun loadDebitOverdraft(): Resource<DebitOverdraftHistory>
}
