package repository

import app.auth.state.Resource
import app.model.PointBannerInquiryData
import app.model.PointExchangeInquiryData
import app.model.PointInquiryData

/**
 * Preference contract; fetchSchedule defaults enabled to false when the caller omits it.
 */
interface PreferenceStore {
    suspend fun getPointBannerInquiry(): Resource<PointBannerInquiryData>
    suspend fun getPointExchangeInquiry(): Resource<PointExchangeInquiryData>
    suspend fun makePointApiSession(exchangeSync: Boolean): Resource<Unit>
    suspend fun getPointInquiry(cacheSign: Boolean = false): Resource<PointInquiryData>
}
