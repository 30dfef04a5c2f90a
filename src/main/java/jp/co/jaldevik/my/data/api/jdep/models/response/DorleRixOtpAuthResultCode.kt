/*
 * Maps OTP authentication error code strings to enum constants, and each constant builds its
 * matching AuthStatus. fromString finds a constant from a response's code string. toOtpAuthError
 * then wraps the given service status in the status type for that case.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.AuthStatus

enum class DorleRixOtpAuthResultCode(val code: String): ResultCode {
    /**OTP認証失敗回数のロック発生*/
    OTP_AUTH_LOCK("Er16403104") {
        override fun toOtpAuthError(serviceStatus: ServiceStatus3) =
            AuthStatus.OTPAuthLock(serviceStatus)
    },

    /**
     * Maps the registration-count limit code to RegistrationCountLimit.
     */
    REGISTRATION_LIMIT("Er16403102") {
        override fun toOtpAuthError(serviceStatus: ServiceStatus3) =
            AuthStatus.RegistrationCountLimit(serviceStatus)
    },


    /**
     * Maps an OTP authentication failure to OTPAuthFailed.
     */
    OTP_AUTH_FAIL("Er16403108") {
        override fun toOtpAuthError(serviceStatus: ServiceStatus3) =
            AuthStatus.OTPAuthFailed(serviceStatus)
    },


    /**OTPの有効期限が切れた*/
    OTP_AUTH_EXPIRED("Er16403107") {
        override fun toOtpAuthError(serviceStatus: ServiceStatus3) =
            AuthStatus.OTPAuthExpired(serviceStatus)
    },

    /**
     * Maps the temporary lock code to TemporaryLock.
     */
    TEMPORARY_LOCK("Er16410104") {
        override fun toOtpAuthError(serviceStatus: ServiceStatus3) =
            AuthStatus.TemporaryLock(serviceStatus)
    };

    /**
     * Every constant overrides this method, so every matched code has an AuthStatus.
     */
    abstract fun toOtpAuthError(serviceStatus: ServiceStatus3): AuthStatus

    companion object {
        /**
         * This scans all constants for an exact code match and returns null if none matches,
         * instead of throwing.
         */
        fun fromString(code: String) = values().firstOrNull { it.code == code }
    }
}
