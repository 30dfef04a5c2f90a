/*
 * Implements the app settings repository by sending each call to one collaborator: the remote API
 * for login-method lookup, the sign-in service for auth and profile updates, the settings store
 * for passcode and biometric flags, and a campaign inquiry store for the saved login method. The
 * class keeps no mutable state and needs no call order.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.currentDateTimeString
import app.campaign.flows.CampaignTopFlows
import app.pribetra.JdepApi
import app.model.LoginCredential
import app.model.LoginType
import app.notify.SignInApi
import app.prefs.SettingsRepository
import app.util.CommonUtils
import auth.model.AuthIdentifiers
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodClass
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginMethodRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.AppLoginMethod

class LoginUseCase(
    private val api: JdepApi,
    private val userInfoStore: CampaignTopFlows,
    private val authService: SignInApi,
    private val sessionManager: SettingsRepository,
) : AbstractAppSettingsRepository() {

    /**
     * Always sets the passcode-enabled flag to true, whatever its prior value.
     */
    override suspend fun retryPending() = sessionManager.setPasscodeEnabled(true)

    override suspend fun hasPendingUploads(): Boolean = sessionManager.isPasscodeSet()

    override suspend fun fetchLoginMethod(activity: LoginCredential): Resource<AppLoginMethod> {
        // Only the id of the credential's login method class goes into the request.
        val loginId = LoginMethodClass.fromLoginMethod(activity).id
        return api.appLoginMethod(LoginMethodRequest(loginId))
    }

    override suspend fun saveAuthSetting(useAutoLogin: AuthIdentifiers) =
        authService.submitRequest(useAutoLogin)

    override suspend fun saveAutoLogin(value: Boolean) = sessionManager.setUseBiometricLogin(value)

    /**
     * Any exception, including from the inquiry store, is turned into Resource.Failure rather than
     * thrown.
     */
    override suspend fun saveLoginMethod(credential: LoginCredential): Resource<Unit> = try {
        val inquiry = userInfoStore.campaignInquiry
        val data = inquiry.get()
        // When no inquiry data is stored, nothing is written, but the call still reports success.
        if (data != null) {
            val loginId = LoginMethodClass.fromLoginMethod(credential).id
            // The numeric code is compared as a string with the id, so a type with code 3 matches
            // only the id "3". An id with no match leaves the stored data unchanged.
            val loginType = LoginType.values().firstOrNull {
                loginId == it.code.toString()
            }
            if (loginType != null) {
                // Only the login method class inside authData is replaced; the other fields carry
                // over through copy.
                inquiry.set(data.copy(authData = data.authData.copy(loginMethodClass = loginType)))
            }
        }
        Resource.Success(Unit)
    } catch (e: Exception) {
        Resource.Error(CommonUtils.asErrorResult(e))
    }

    /**
     * The current date-time string is passed along with the id and the identifiers.
     */
    override suspend fun saveLoginAuth(
        loginId: String,
        password: AuthIdentifiers
    ): Resource<Unit> =
        authService.updateProfile(loginId, password, currentDateTimeString())
}
