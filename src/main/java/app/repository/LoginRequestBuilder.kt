/*
 * Builds a login request from a fixed credential and a given user info, for use wherever a
 * function from user info to request is expected.
 */
package app.repository

import app.model.LoginCredential
import auth.model.UserInfo
import jp.co.jaldevik.my.data.api.jdep.models.request.LoginRequest

internal class LoginRequestBuilder(
    private val credential: LoginCredential,
) : (UserInfo) -> LoginRequest {
    override fun invoke(userInfo: UserInfo): LoginRequest =
        LoginRequest.newLoginRequest(credential, userInfo)
}
