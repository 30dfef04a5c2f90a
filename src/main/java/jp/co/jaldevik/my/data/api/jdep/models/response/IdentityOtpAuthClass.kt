/*
 * Maps the string ids "1" to "4" to authentication outcomes. Each constant builds its own
 * VerificationStatus variant, carrying the service status it is given.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.VerificationStatus
import app.model.ServiceStatus3

enum class IdentityOtpAuthClass(val id: String): ResultCode {

    VERIFY_FAILURE("1") {
        override fun toIdentityOtpVerifyError(serviceStatus: ServiceStatus3): VerificationStatus {
            return VerificationStatus.VerificationFailed(serviceStatus)
        }
    },
    LOCKOUT_FAILURE("2") {
        override fun toIdentityOtpVerifyError(serviceStatus: ServiceStatus3): VerificationStatus {
            return VerificationStatus.FailureLimitExceeded(serviceStatus)
        }
    },
    UNKNOWN("3") {
        override fun toIdentityOtpVerifyError(serviceStatus: ServiceStatus3): VerificationStatus {
            return VerificationStatus.OtherError(serviceStatus)
        }
    },
    OTP_LOCK("4") {
        override fun toIdentityOtpVerifyError(serviceStatus: ServiceStatus3): VerificationStatus {
            return VerificationStatus.OTPAuthLock(serviceStatus)
        }
    };

    /**
     * Each constant overrides this, so adding a constant forces a matching status mapping.
     */
    abstract fun toIdentityOtpVerifyError(serviceStatus: ServiceStatus3): VerificationStatus

    companion object {
        /**
         * Searches all constants in order for an exact, case-sensitive id match. It returns null
         * for unknown or empty ids, so "5" gives null while "2" gives LOCKOUT_FAILURE.
         */
        fun fromString(id: String): IdentityOtpAuthClass? {
            return IdentityOtpAuthClass.values().firstOrNull {
                id == it.id
            }
        }
    }
}
