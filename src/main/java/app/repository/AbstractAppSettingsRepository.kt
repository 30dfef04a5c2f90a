/*
 * Stores the user's chosen login method, splitting ID-and-password logins from the simpler
 * methods. For every method, the login method is first fetched through fetchLoginMethod and then
 * saved. The simpler methods also pull the returned auth ID, map it to the matching
 * AuthIdentifiers field, and persist it either as local login auth or as an auth setting.
 * Subclasses supply the fetch and storage steps.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.mapNotNull
import repository.UploadQueue
import app.model.LoginCredential
import auth.model.AuthIdentifiers
import jp.co.jaldevik.my.data.api.jdep.models.response.AppLoginMethod

abstract class AbstractAppSettingsRepository : UploadQueue {
    override suspend fun setLoginMethod(loginMethod: LoginCredential, credential: String, autoLogin: Boolean, sid: Boolean): Resource<Unit> {

        // Only IdPassword skips auth-data handling; credential, autoLogin and sid are used only on
        // the simpler path.
        if (loginMethod !is LoginCredential.IdPassword) return useSimpleLoginSetting(loginMethod, credential, autoLogin, sid)

        return fetchLoginMethod(loginMethod).flatMapAsync { saveLoginMethod(loginMethod) }
    }

    /**
     * 単純なログインの場合はここで行う
     */
    suspend fun useSimpleLoginSetting(
        loginMethod: LoginCredential,
        credential: String,
        autoLogin: Boolean,
        sid: Boolean
    ): Resource<Unit> {
        fun extractAuthData(res: AppLoginMethod?) = res?.resultData?.authData
        // Puts the auth ID into the one field tied to the method, e.g. PasswordOnly fills
        // authIdPasswordOnly, while CardChange is rejected with IllegalArgumentException.
        fun mapAuthIdentifiers(
            loginMethod: LoginCredential,
            authId: String
        ): AuthIdentifiers {
            return when (loginMethod) {
                is LoginCredential.IdPassword -> AuthIdentifiers(authIdIPass = authId)
                is LoginCredential.PasswordOnly -> AuthIdentifiers(authIdPasswordOnly =authId)
                is LoginCredential.PasscodeLogin, is LoginCredential.Dismiss -> AuthIdentifiers(authIdLocalAuth =authId)
                LoginCredential.Back -> AuthIdentifiers(authIdAutoLogin =authId)
                is LoginCredential.CardChange -> throw IllegalArgumentException("Illegal argument LoginMethod.CARD_CHANGE")
            }
        }

        return fetchLoginMethod(loginMethod)
            .map(::extractAuthData)
            .mapNotNull()
            .flatMapAsync { authData ->
                saveLoginMethod(loginMethod)
                // authData has a non-null type here after mapNotNull, so authId is read directly.
                val authIdentifiers = mapAuthIdentifiers(loginMethod, authId =authData.authId)
                // When sid is true, pending retries run before the identifiers are stored.
                if (sid) {
                    retryPending()
                }
                when (loginMethod) {
                    is LoginCredential.PasscodeLogin, LoginCredential.Dismiss -> {
                        val ret = saveLoginAuth(credential, authIdentifiers)
                        // Auto-login is stored only after the credential save returns Success2.
                        if (ret is Resource.Success2<*>) {
                            saveAutoLogin(autoLogin)
                        }
                        ret
                    }
                    else -> saveAuthSetting(authIdentifiers)
                }
            }
    }

    abstract suspend fun fetchLoginMethod(loginMethod: LoginCredential): Resource<AppLoginMethod>
    abstract suspend fun saveLoginMethod(loginMethod: LoginCredential): Resource<Unit>
    abstract suspend fun saveAuthSetting(authIdentifiers: AuthIdentifiers): Resource<Unit>
    abstract suspend fun saveLoginAuth(credential: String, authIdentifiers: AuthIdentifiers): Resource<Unit>
    abstract suspend fun saveAutoLogin(enabled: Boolean)
}
