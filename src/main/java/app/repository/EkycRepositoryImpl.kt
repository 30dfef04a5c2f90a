/*
 * Wraps the identity-verification API calls and a stored boolean flag. The flag is written and
 * read directly through the slot, while the API results are mapped into Unit or a token model.
 */
package app.repository

import app.auth.state.Resource
import app.di.wrap.ValueSlot
import repository.ReportSource
import app.pribetra.JdepApi
import app.model.EkycAuthToken2

class EkycRepositoryImpl(
    private val api: JdepApi,
    private val authenticatedFlag: ValueSlot<Boolean>,
) : ReportSource {

    /**
     * The mapping lambda returns Unit, so any response body is dropped.
     */
    override suspend fun getAuthenticationResult(): Resource<Unit> = api.ekycAuthResult().mapFlat { }

    override suspend fun setReportEnabled(enabled: Boolean) = authenticatedFlag.set(enabled)

    override suspend fun isReportReady(): Boolean = authenticatedFlag.get()

    override suspend fun getTokenIdentification(): Resource<EkycAuthToken2> = api.ekycAuthToken().mapFlat {
        it.resultData?.let { response ->
            EkycAuthToken2(
                authToken = response.authToken,
                linkId = response.linkId
            )
        }
    }
}
