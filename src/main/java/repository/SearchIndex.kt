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

/**
 * Search contract; each loader returns its own Resource type with no arguments, so query state
 * lives in the implementation.
 */
interface SearchIndex {
    suspend fun loadIndex(): Resource<LatestUsage>
    suspend fun rebuildIndex(): Resource<Unit>
    suspend fun listFacets(): Resource<BonusDetails>
    suspend fun suggestTerms(): Resource<DebitOverdraftHistory>
    suspend fun searchDocs(): Resource<CreditLine>
    suspend fun loadFilters(): Resource<CourtesyStatus>
    suspend fun loadRankings(): Resource<DebitPaymentHistory>
    suspend fun loadSynonyms(): Resource<CreditLastUsageDetail>
    suspend fun getSuggestions(): Resource<SkipDetails>
    /**
     * Returns a plain value rather than Resource, so failures cannot be reported as a Resource
     * here.
     */
    suspend fun parseQuery(): LoginAuth
    /**
     * documentId defaults to null, so callers may omit it entirely.
     */
    suspend fun findDocument(documentId: Int? = null): Resource<PaymentHistory>
    suspend fun lookupTerm(term: String): Resource<PaymentDetails>
}
