package repository

import app.auth.state.Resource
import app.model.ExternalSiteOnetimeToken
import app.model.LoginAuth
import app.model.PluralCardList

/**
 * Statistics contract; period is a plain Int with no range enforced by this interface.
 */
interface StatsRepository {
    suspend fun loadStats(period: Int): Resource<LoginAuth>
    suspend fun getPluralCardList(): Resource<PluralCardList>
    suspend fun getExternalSiteOnetimeToken(): Resource<ExternalSiteOnetimeToken>
}
