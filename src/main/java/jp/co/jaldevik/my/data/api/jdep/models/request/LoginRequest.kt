/*
 * Builds the login request body from a LoginCredential and the stored UserInfo. The credential
 * first resolves to a LoginMethodClass, whose id fills loginMethodClassId, and Moshi serializes
 * that field under the key loginMethodClass. The same credential then chooses which optional
 * fields are filled, and the rest stay null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.LoginCredential
import auth.model.UserInfo
import com.squareup.moshi.Json

/**
 * JDEP API 認証 request類.
 */
data class LoginRequest(
        @Json(name = "loginMethodClass")
        val loginMethodClassId: String,
        val myjId: String? = null,
        val myjPassword: String? = null,
        val authId: String? = null,
        val onetimeToken: String? = null
) : Request {
    companion object {
        fun newLoginRequest(loginMethod: LoginCredential, userInfo: UserInfo): LoginRequest {
            // Each branch follows LoginMethodClass.fromLoginMethod. IdPassword sends the id and
            // password, PasswordOnly sends the password with authIdPasswordOnly, and PasscodeLogin
            // and Dismiss both send authIdLocalAuth under class "3".
            return LoginMethodClass.fromLoginMethod(loginMethod).let { clazz ->
                when (loginMethod) {
                    is LoginCredential.IdPassword ->
                        LoginRequest(loginMethodClassId = clazz.id, myjId = loginMethod.id, myjPassword = loginMethod.password)
                    is LoginCredential.PasswordOnly ->
                        LoginRequest(loginMethodClassId = clazz.id, myjPassword = loginMethod.password, authId = userInfo.authIdPasswordOnly)
                    is LoginCredential.PasscodeLogin,
                    LoginCredential.Dismiss ->
                        LoginRequest(loginMethodClassId = clazz.id, authId = userInfo.authIdLocalAuth)
                    // Back maps to class "4" with authIdAutoLogin, while CardChange sends only its
                    // onetimeToken under class "5" and does not read userInfo.
                    LoginCredential.Back ->
                        LoginRequest(loginMethodClassId = clazz.id, authId = userInfo.authIdAutoLogin)
                    is LoginCredential.CardChange ->
                        LoginRequest(loginMethodClassId = clazz.id, onetimeToken = loginMethod.onetimeToken)
                }
            }
        }
    }
}
