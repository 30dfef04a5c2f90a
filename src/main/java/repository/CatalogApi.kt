package repository

import app.auth.state.Resource
import app.model.AuthMethod4
import app.model.AuthMethod5
import app.model.AuthUpdate
import app.model.CardInfo2
import app.model.OtpAuthResult
import app.model.ReminderState
import app.model.UserInfo2

interface CatalogApi {
    /**
     * A successful Resource may still carry null here, so callers must check the payload as well
     * as the Resource.
     */
    suspend fun getUserInfo(): Resource<UserInfo2?>
    suspend fun updateAuthMethod(authUpdate: AuthUpdate): Resource<Unit>
    suspend fun getAuthMethod(): Resource<AuthMethod5?>
    suspend fun clearBiometricSettingId(): Resource<Unit>
    suspend fun verifyOTP(otp: String): Resource<OtpAuthResult?>
    suspend fun issueOTP(issuerType: ReminderState): Resource<String?>
    suspend fun getCardInfo(authMethod: AuthMethod4): Resource<CardInfo2?>
}
