/*
 * Implements MediaLibrary over the JdepApi for one-time-password flows: listing send destinations,
 * issuing an OTP to a chosen destination, and verifying a submitted credential. Requests are built
 * by the request types' createRequest factories.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.unit
import repository.MediaLibrary
import app.pribetra.JdepApi
import app.model.AuthCredential
import app.model.ContactDestination2
import app.model.OtpSendDestList
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.IdentityOtpIssuanceRequest

class MultiFactorAuthRepositoryImpl(
    private val cardApiService: JdepApi
) : MediaLibrary {
    override suspend fun getOtpSendDestinationInfoList(): Resource<OtpSendDestList> =
        cardApiService
            .identityOtpDestination()
            .mapFlat {
                OtpSendDestinationInfoMapper.invoke(it)
            }

    override suspend fun issueOTP(track: ContactDestination2): Resource<Unit> {
        val request = IdentityOtpIssuanceRequest.createRequest(track)
        return cardApiService
            .identityOtpIssuance(request)
            .map { it.unit() }
    }

    override suspend fun verifyOTP(credential: AuthCredential): Resource<Unit> {
        val request = IdentityOtpAuthRequest.createRequest(credential)
        return cardApiService
            .identityOtpAuth(request)
            .map { it.unit() }
    }
}
