/*
 * Lists the error result codes of card info OTP issuance and maps each one to an OtpLockState that
 * carries a ServiceStatus3. fromString looks up a constant by its code string. CardInfoOtpIssuance
 * calls fromString before createAppError.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.OtpLockState

enum class CardInfoOtpIssuanceResultCode(val code: String) : ResultCode {
    OTP_ISSUANCE_LOCK("Er16802105") {
        override fun toCardInfoOtpIssuanceError(serviceStatus: ServiceStatus3): OtpLockState =
            OtpLockState.OTPIssuanceLock(serviceStatus)
    },
    OTP_AUTH_LOCK("Er16802106") {
        override fun toCardInfoOtpIssuanceError(serviceStatus: ServiceStatus3): OtpLockState =
            OtpLockState.OTPIssuanceLock(serviceStatus)
    },
    SERVICE_UNAVAILABLE("Er16802107") {
        override fun toCardInfoOtpIssuanceError(serviceStatus: ServiceStatus3): OtpLockState =
            OtpLockState.ServiceUnavailable(serviceStatus)
    },
    /**
     * Uses the same code string as PROVISIONING_BLOCK in the auth enum. Each fromString searches
     * only its own constants, so each response type parses this code independently.
     */
    PROVISIONING_BLOCK("Er10048106") {
        override fun toCardInfoOtpIssuanceError(serviceStatus: ServiceStatus3): OtpLockState =
            OtpLockState.ProvisioningBlock(serviceStatus)
    };

    abstract fun toCardInfoOtpIssuanceError(serviceStatus: ServiceStatus3): OtpLockState

    companion object {
        /**
         * Returns the first matching constant or null, so codes must stay unique within this enum
         * for the lookup to be unambiguous.
         */
        fun fromString(value: String): CardInfoOtpIssuanceResultCode? = values().find {
            it.code == value
        }
    }
}
