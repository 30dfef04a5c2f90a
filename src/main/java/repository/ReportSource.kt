package repository

import app.auth.state.Resource
import app.model.EkycAuthToken2

/**
 * Report contract; isReportReady is a plain Boolean, while fetch and load report failure through
 * Resource.
 */
interface ReportSource {
    suspend fun getAuthenticationResult(): Resource<Unit>
    suspend fun setReportEnabled(enabled: Boolean)
    suspend fun isReportReady(): Boolean
    suspend fun getTokenIdentification(): Resource<EkycAuthToken2>
}
