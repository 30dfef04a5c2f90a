package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.LoginCredential

/**
 * Login method class type.
 * @property id Login method class id to use to request api.
 */
enum class LoginMethodClass(val id: String) {
    /**
     * These ids are the values the API expects; changing one changes what every request sends.
     */
    ID_PASS("1"),
    PASSWORD("2"),
    LOCAL_AUTH("3"),
    AUTO_LOGIN("4"),
    CARD_CHANGE("5");

    companion object {
        /**
         * The when has no else branch, so adding a LoginCredential subtype forces a mapping here.
         */
        fun fromLoginMethod(loginMethod: LoginCredential): LoginMethodClass {
            return when (loginMethod) {
                is LoginCredential.IdPassword -> ID_PASS
                is LoginCredential.PasswordOnly -> PASSWORD
                // Dismiss and PasscodeLogin both send "3"; LoginRequest pairs both with the
                // local-auth authId.
                LoginCredential.Dismiss, is LoginCredential.PasscodeLogin -> LOCAL_AUTH
                LoginCredential.Back -> AUTO_LOGIN
                is LoginCredential.CardChange -> CARD_CHANGE
            }
        }
    }
}
