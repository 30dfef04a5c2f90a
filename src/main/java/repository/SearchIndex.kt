package repository

import app.auth.state.Resource
import app.model.BonusDetails
import app.model.CourtesyStatus
import app.model.CreditLastUsageDetail
import app.model.CreditLine
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.LatestUsage
import app.model.LoginAuth
import app.model.PaymentDetails
import app.model.PaymentHistory
import app.model.SkipDetails

interface SearchIndex {
    suspend fun getLatestUsage(): Resource<LatestUsage?>
    suspend fun createDetailsSession(): Resource<Unit>
    suspend fun getBonusPaymentDetails(): Resource<BonusDetails?>
    suspend fun getDebitOverdraftHistory(): Resource<DebitOverdraftHistory>
    suspend fun getCreditLine(): Resource<CreditLine?>
    suspend fun getCourtesyStatus(): Resource<CourtesyStatus>
    suspend fun getDebitPaymentHistory(): Resource<DebitPaymentHistory>
    suspend fun getCreditLastUsageDetail(): Resource<CreditLastUsageDetail?>
    suspend fun getSkipPaymentDetails(): Resource<SkipDetails?>
    suspend fun getSuggestionsList(): LoginAuth
    /**
     * eventId is an Int defaulting to null here but a required String in getPaymentDetails, so the
     * two calls take different id types.
     */
    suspend fun getPaymentHistory(eventId: Int? = null): Resource<PaymentHistory>
    suspend fun getPaymentDetails(eventId: String): Resource<PaymentDetails>
}
