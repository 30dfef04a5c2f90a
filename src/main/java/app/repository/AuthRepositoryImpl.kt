/*
 * Runs the login and logout flow for the base repository and keeps its results in the shared slots
 * of flows. storeLoginAuth writes the login result, which getCurrentQuote, replaceQuote and
 * loadCart then read. Logout clears every slot. closeOrder and isCartEmpty share trackingFlag. The
 * passcode check keeps its failure count in settings, so the count persists between attempts and
 * is read again after each increment.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.campaign.flows.CampaignTopFlows
import app.mapper.toLoginAuthResult
import app.model.LoginAuth
import app.model.LoginCredential
import app.model.LoginProcessInfo
import app.model.UserTrackingInfo
import app.notify.SignInApi
import app.pribetra.JdepApi
import app.prefs.SettingsRepository
import auth.model.UserInfo
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.Logout
import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuth

/**
 * Login and logout against the API. The login result is kept in the shared slots, the user id in
 * the session user store; the local passcode check counts failures and locks after
 * [PASSCODE_FAILURE_LIMIT] of them.
 */
class AuthRepositoryImpl(
    private val api: JdepApi,
    private val userStore: SignInApi,
    private val flows: CampaignTopFlows,
    private val settings: SettingsRepository,
) : AuthRepository() {

    /**
     * A new login starts without the result of the previous one.
     */
    override suspend fun initSession(credential: LoginCredential) {
        // Until storeLoginAuth runs again, getCurrentQuote returns null and loadCart fails with
        // NoData; the credential is not used.
        flows.dealReadInfo.clear()
    }

    /**
     * The stored auth ids of the terminal go into the request; before the first store the
     * request carries none.
     */
    override suspend fun buildLoginRequest(credential: LoginCredential): Resource<LoginRequest> =
        userStore.fetchSession().map { LoginRequestBuilder(credential)(it ?: UserInfo()) }

    /**
     * Passed to the API as is; storeLoginAuth decides what to keep from the result.
     */
    override suspend fun postLogin(request: LoginRequest): Resource<UserManagementLoginAuth> =
        api.userManagementLoginAuth(request)

    /**
     * On success keeps the login result and the user id, and the pay service state of the card;
     * a failed login changes nothing.
     */
    override suspend fun storeLoginAuth(result: Resource<UserManagementLoginAuth>, credential: LoginCredential) {
        // With no resultData nothing below runs, so the slots and settings keep their earlier
        // values.
        val resultData = result.getOrNull()?.resultData ?: return
        flows.dealReadInfo.set(resultData.toLoginAuthResult())
        userStore.revokeToken(resultData.authSuccessData.userId)
        val pay = resultData.dorleRixServiceData
        // The status and the auth method overwrite the settings only when present, while the lock
        // term below is written every time.
        pay.registerStatus?.let { settings.setPayServiceRegistrationStatus(it.value) }
        pay.addAuthMethodClass?.let { settings.setPayAuthType(it.value) }
        settings.setPayAuthLockTerm(pay.addAuthLockTerm)
    }

    override suspend fun requestLogout(): Resource<Logout> = api.logout()

    /**
     * After the server has ended the session, nothing of the login stays in the shared slots.
     */
    override suspend fun afterLogout(logout: Logout): Resource<Unit> {
        // This also clears trackingFlag and dealReadInfo, which closeOrder and storeLoginAuth set.
        flows.clearAll()
        return Resource.Success(Unit)
    }

    /**
     * Records that the home screen has been shown.
     */
    override suspend fun closeOrder() {
        // isCartEmpty reads this same flag, so it returns true from now on until the flags are
        // cleared.
        flows.trackingFlag.set(true)
    }

    /**
     * Reads the campaignApiSession slot, which nothing in this class writes.
     */
    override fun getCart(): UserTrackingInfo = flows.campaignApiSession.get()

    override suspend fun isCartEmpty(): Boolean = flows.trackingFlag.get()

    /**
     * The current login with whether the login method still has to be set (until the first login
     * has been completed).
     */
    override suspend fun loadCart(): Resource<LoginProcessInfo> =
        getCurrentQuote()?.let { Resource.Success(LoginProcessInfo(it, !settings.getIsFirstLoginFinished())) }
            ?: Resource.Failure(ServiceError.NoData)

    /**
     * A passcode login is possible once a login passcode is stored.
     */
    override suspend fun isCheckoutReady(): Boolean = userStore.fetchSession().getOrNull()?.loginPasscode != null

    /**
     * Checks the passcode against the stored login passcode: a wrong one is Deferred, and from the
     * [PASSCODE_FAILURE_LIMIT]th failure on every attempt is Retrying (locked).
     */
    override suspend fun checkoutCart(passcode: LoginCredential.PasscodeLogin): Resource<LoginCredential.PasscodeLogin> {
        // Checked before the user store is queried, so once locked even a correct passcode is
        // refused.
        if (settings.getInputFailureCountPasscode() >= PASSCODE_FAILURE_LIMIT) {
            return Resource.Failure(ServiceError.Temporary.Retrying)
        }
        return userStore.fetchUserInfo(passcode.loginPasscode).flatMapAsync { user ->
            if (user != null) {
                // A correct passcode resets the count, so later failures start again from zero.
                settings.setInputFailureCountPasscode(0)
                Resource.Success(passcode)
            } else {
                settings.setIncrementInputFailureCountPasscode()
                // The count is read again after the increment; for example, a failure at count 4
                // gives 5 and Retrying, while a failure at count 3 gives 4 and Deferred.
                val locked = settings.getInputFailureCountPasscode() >= PASSCODE_FAILURE_LIMIT
                Resource.Failure(if (locked) ServiceError.Temporary.Retrying else ServiceError.Temporary.Deferred)
            }
        }
    }

    override fun getCurrentQuote(): LoginAuth? = flows.dealReadInfo.get()

    /**
     * Returns whatever the slot's update gives back.
     */
    override fun replaceQuote(quote: LoginAuth): LoginAuth = flows.dealReadInfo.update(quote)

    companion object {
        // The number of failed passcode attempts at which checkoutCart stops checking and returns
        // Retrying.
        const val PASSCODE_FAILURE_LIMIT = 5
    }
}
