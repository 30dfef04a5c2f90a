package repository

import app.auth.state.Resource
import app.model.PointBannerInquiryData
import app.model.PointExchangeInquiryData
import app.model.PointInquiryData

/**
 * Preference contract; fetchSchedule defaults enabled to false when the caller omits it.
 */
interface PreferenceStore {
    suspend fun getPreferences(): Resource<PointBannerInquiryData>
    suspend fun getSchedule(): Resource<PointExchangeInquiryData>
    suspend fun setAutoSync(enabled: Boolean): Resource<Unit>
    suspend fun fetchSchedule(enabled: Boolean = false): Resource<PointInquiryData>
}
