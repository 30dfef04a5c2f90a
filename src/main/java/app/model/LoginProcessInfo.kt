/*
 * Pairs a LoginAuth value with a flag saying whether login method setup is still required, and
 * compares and hashes on both fields.
 */
package app.model

class LoginProcessInfo(val loginAuth: LoginAuth, val isLoginMethodSettingRequired: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginProcessInfo) return false
        if (loginAuth != other.loginAuth) return false
        if (isLoginMethodSettingRequired != other.isLoginMethodSettingRequired) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loginAuth.hashCode()
        // The flag adds 1 for true and 0 for false after the LoginAuth hash is scaled by 31, so
        // the two flag values give different hashes.
        result = 31 * result + (if (isLoginMethodSettingRequired) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoginProcessInfo(loginAuth=$loginAuth, isLoginMethodSettingRequired=$isLoginMethodSettingRequired)"
    }
}
