/*
 * Maps issuance result code strings to constants, each of which builds its own OtpIssuanceStatus
 * around the given ServiceStatus3. fromString finds a constant by its exact code, and
 * toIssuanceError turns that constant into the status that DorleRixOtpIssuance returns as its
 * error.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.OtpIssuanceStatus
import app.model.ServiceStatus3

/**
 * my JCB PAY OTP発行のResultCode
 */
enum class DorleRixOtpIssuanceResultCode(
    val code: String
): ResultCode {
    /**
     * OTP発行ロック
     */
    OTP_ISSUANCE_LOCK("Er16402106"){
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.OTPIssuanceLock(serviceStatus = serviceStatus)
        }
    },
    /**
     * OTP認証ロック
     */
    OTP_AUTH_LOCK("Er16402107"){
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.OTPIssuanceLock(serviceStatus = serviceStatus)
        }
    },
    /**
     * 携帯電話番号未登録
     */
    MOBILE_PHONE_NUMBER_UNREGISTERED("Er16402103"){
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.MobilePhoneUnregistered(serviceStatus = serviceStatus)
        }
    },
    /**
     * 電話番号未登録
     */
    PHONE_NUMBER_UNREGISTERED("Er16402102") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.PhoneNumberUnregistered(serviceStatus = serviceStatus)
        }
    },
    /**
     * 電話番号登録数の上限
     */
    REGISTRATION_LIMIT("Er16402104") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.LimitedNumberOfPhone(serviceStatus = serviceStatus)
        }
    },

    /**
     * 一時凍結状態
     */
    TEMPORARY_LOCK("Er16410104") {
        // Shares its code string with TEMPORARY_LOCK in DorleRixOtpServiceResultCode; the two
        // enums are looked up separately, so there is no clash.
        override fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus {
            return OtpIssuanceStatus.TemporaryLock(serviceStatus = serviceStatus)
        }
    };

    companion object {
        /**
         * Runs a linear search over all constants with an exact, case-sensitive match, and an
         * unknown code gives null. For example, "Er16402103" gives
         * MOBILE_PHONE_NUMBER_UNREGISTERED and "Er16402199" gives null.
         */
        fun fromString(code: String): DorleRixOtpIssuanceResultCode? {
            return DorleRixOtpIssuanceResultCode.values()
                .find { it.code == code }
        }
    }
    /**
     * Every constant must override this in its own body, so a new constant without a body will not
     * compile; the serviceStatus argument is passed to the status constructor as it is.
     */
    abstract fun toIssuanceError(serviceStatus: ServiceStatus3): OtpIssuanceStatus
}
