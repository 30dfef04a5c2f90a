/*
 * Holds the validation result of each login field and decides whether the input is complete enough
 * for a given login type.
 */
package app.login.state

import app.model.LoginType
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor.ValidationResult

data class InputResult(
    val idResult: ValidationResult = ValidationResult.NONE,
    val pwResult: ValidationResult = ValidationResult.NONE
) {

    fun isIdInvalid() = idResult == ValidationResult.INVALID

    fun isPwInvalid() = pwResult == ValidationResult.INVALID

    /**
     * Password-only logins look only at the password result. Every other type needs both results
     * to be VALID, so NONE counts as not valid.
     */
    fun isValidFor(loginType: LoginType): Boolean {
        when (loginType) {
            LoginType.PASSWORD_ONLY -> {
                return pwResult == ValidationResult.VALID
            }

            else -> {
                return idResult == ValidationResult.VALID && pwResult == ValidationResult.VALID
            }
        }
    }
}
