/*
 * Implements OrderSession's login and logout as fixed sequences of abstract steps that subclasses
 * supply. addToCart calls initSession, builds the login request, passes it to postLogin through
 * flatMapAsync, hands that result to storeLoginAuth, and then maps it to LoginAuth. clearCart
 * feeds the result of requestLogout into afterLogout.
 */
package app.repository

import app.auth.state.Resource
import app.mapper.toLoginAuthResult
import app.model.LoginAuth
import app.model.LoginCredential
import repository.OrderSession
import app.util.CommonUtils
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.Logout
import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuth

abstract class AuthRepository : OrderSession {

    abstract suspend fun initSession(credential: LoginCredential)

    abstract suspend fun buildLoginRequest(
        credential: LoginCredential,
    ): Resource<LoginRequest>

    abstract suspend fun postLogin(
        request: LoginRequest,
    ): Resource<UserManagementLoginAuth>

    abstract suspend fun storeLoginAuth(
        result: Resource<UserManagementLoginAuth>,
        credential: LoginCredential,
    )

    abstract suspend fun requestLogout(): Resource<Logout>

    abstract suspend fun afterLogout(logout: Logout): Resource<Unit>

    override suspend fun addToCart(credential: LoginCredential): Resource<LoginAuth> = try {
        initSession(credential)
        val loginAuthResult = buildLoginRequest(credential)
            .flatMapAsync(::postLogin)
            .also { storeLoginAuth(it, credential) }
        val result = loginAuthResult.mapFlat { data ->
            data?.resultData?.toLoginAuthResult()
        }
        result
    } catch (ex: Exception) {
        Resource.Failure(CommonUtils.asErrorResult(ex))
    }

    override suspend fun clearCart(): Resource<Unit> = requestLogout()
        .flatMapAsync(::afterLogout)
}
