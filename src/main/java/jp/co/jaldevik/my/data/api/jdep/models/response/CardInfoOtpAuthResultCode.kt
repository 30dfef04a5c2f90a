/*
 * Lists the error result codes of card info OTP authentication. Each constant overrides
 * toCardInfoOtpAuthError to build its own OtpState around the ServiceStatus3 it is given.
 * fromString finds a constant by its code string. CardInfoOtpAuth uses fromString to type the raw
 * result code, then calls this override from createAppError.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.OtpState

enum class CardInfoOtpAuthResultCode(val code: String) : ResultCode {
    OTP_ISSUANCE_LOCK("Er16803104") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.OTPIssuanceLock(serviceStatus)
    },
    /**
     * Builds the same OtpState as SERVICE_UNAVAILABLE, so only the code string tells the two
     * apart.
     */
    CARD_INFO_24HOUR_LOCKED("Er16803105") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.ServiceUnavailable(serviceStatus)
    },
    SERVICE_UNAVAILABLE("Er16803107") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.ServiceUnavailable(serviceStatus)
    },
    PROVISIONING_BLOCK("Er10048106") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.ProvisioningBlock(serviceStatus)
    },
    OTP_EXPIRED("Er16803108") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.OTPExpired(serviceStatus)
    },
    OTP_UNMATCHED("Er16803111") {
        override fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState =
            OtpState.OTPUnmatched(serviceStatus)
    };

    /**
     * Every constant must override this, so a new constant added without a mapping fails to
     * compile.
     */
    abstract fun toCardInfoOtpAuthError(serviceStatus: ServiceStatus3): OtpState

    companion object {
        /**
         * Searches all constants in declaration order. An unknown string returns null, which
         * leaves the response's resultCode null.
         */
        fun fromString(value: String): CardInfoOtpAuthResultCode? = values().find {
            it.code == value
        }
    }
}
