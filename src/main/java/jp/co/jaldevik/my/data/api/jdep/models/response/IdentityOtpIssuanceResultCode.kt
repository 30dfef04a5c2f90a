/*
 * Maps the server's OTP issuance result-code strings to enum entries. Each entry builds its own
 * IssuanceStatusState and carries the ServiceStatus3 it is given into that state.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.IssuanceStatusState

enum class IdentityOtpIssuanceResultCode(val code: String) : ResultCode {
    OTP_LOCK("Er15256103") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): IssuanceStatusState =
            IssuanceStatusState.OTPAuthLock(serviceStatus)
    },
    LIMITED_ISSUANCE_OTP("Er15256104") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): IssuanceStatusState =
            IssuanceStatusState.IssuanceLimitReached(serviceStatus)
    },
    LIMITED_ACCUMULATION_OTP("Er15256107") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): IssuanceStatusState =
            IssuanceStatusState.TotalIssuanceLimitExceeded(serviceStatus)
    };

    /**
     * Each entry must override this, so a new entry cannot be added without choosing the state it
     * maps to.
     */
    abstract fun toIssuanceError(serviceStatus: ServiceStatus3): IssuanceStatusState

    companion object {
        /**
         * Needs an exact, case-sensitive match on code. Any unknown or empty string returns null
         * rather than throwing.
         */
        fun fromString(code: String): IdentityOtpIssuanceResultCode? {
            return IdentityOtpIssuanceResultCode.values().find { it.code == code }
        }
    }
}
