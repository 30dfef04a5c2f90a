/*
 * Turns an authentication result-code string into one of three enum entries, each of which builds
 * the PasscodeStatus failure for that code with the given service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.PasscodeStatus

enum class DorleRixAuthResultCode(val code: String): ResultCode {
    INVALID_PARAMETER("Er16404102") {
        override fun toAuthError(dorleRixAuthLockTerm: String?, serviceStatus: ServiceStatus3): PasscodeStatus {
            return PasscodeStatus.PasscodeAuthFailed(serviceStatus)
        }
    },
    PASSCODE_AUTH_FAILURE("Er16404106") {
        override fun toAuthError(dorleRixAuthLockTerm: String?, serviceStatus: ServiceStatus3): PasscodeStatus {
            return PasscodeStatus.PasscodeAuthFailed(serviceStatus)
        }
    },
    PAY_AUTH_LIMITS_OVER("Er16404103") {
        override fun toAuthError(dorleRixAuthLockTerm: String?, serviceStatus: ServiceStatus3): PasscodeStatus {
            // Only this entry passes the lock term on, and it may be null here; the other two
            // entries ignore it.
            return PasscodeStatus.AuthLimitsOver(dorleRixAuthLockTerm, serviceStatus)
        }
    };

    companion object {
        /**
         * Matches code exactly and returns null for any string not listed, so callers must handle
         * unknown codes.
         */
        fun fromString(code: String): DorleRixAuthResultCode? {
            return entries.find { it.code == code }
        }
    }

    abstract fun toAuthError(dorleRixAuthLockTerm: String?, serviceStatus: ServiceStatus3): PasscodeStatus
}
