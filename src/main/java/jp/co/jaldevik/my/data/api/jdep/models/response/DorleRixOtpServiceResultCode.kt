/*
 * Maps OTP service error code strings to ServiceLockState values. fromString picks a constant by
 * its exact code, and toOTPError builds the state. The phone, registration-limit and
 * temporary-lock constants always return a state, while the two lock constants need a numeric lock
 * term from the guide data and otherwise return null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceLockState
import app.auth.state.formatMinutes
import app.model.ServiceStatus3

/**
 * OTPサービスの response の body に含まれるコードで、
 * API の失敗要因について識別するために使用されるコード
 */
enum class DorleRixOtpServiceResultCode(
    val code: String
) : ResultCode {

    PHONE_NUMBER_UNREGISTERED("Er16401101") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState? {
            return ServiceLockState.PhoneNumberUnregistered(serviceStatus)
        }
    },
    MOBILE_PHONE_NUMBER_UNREGISTERED("Er16401102") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState {
            return ServiceLockState.MobilePhoneNumberUnregistered(serviceStatus)
        }
    },
    REGISTRATION_LIMIT("Er16401103") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState {
            return ServiceLockState.LimitedNumberOfPhone(serviceStatus)
        }
    },
    TEMPORARY_LOCK("Er16410104") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState {
            return ServiceLockState.TemporaryLock(serviceStatus)
        }
    },
    OTP_ISSUANCE_LOCK("Er16401105") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState? {
            // The result is null if otpGuideData or otpIssuerLockTerm is null, if the term is not
            // an integer (for example "10m"), or if formatMinutes returns null; a term of "10" is
            // passed on as 10.
            return otpGuideData?.otpIssuerLockTerm?.toIntOrNull()?.let { duration ->
                // 分に変換
                formatMinutes(duration)?.let { minute ->
                    ServiceLockState.OTPIssuanceLock(minute, serviceStatus)
                }
            }
        }
    },
    OTP_AUTH_LOCK("Er16401106") {
        override fun toOTPError(
            otpGuideData: OTPGuideData?,
            serviceStatus: ServiceStatus3
        ): ServiceLockState? {
            // Uses the same chain as OTP_ISSUANCE_LOCK, but reads otpAuthLockTerm and yields
            // OTPAuthLock.
            return otpGuideData?.otpAuthLockTerm?.toIntOrNull()?.let { duration ->
                // 分に変換
                formatMinutes(duration)?.let { minute ->
                    ServiceLockState.OTPAuthLock(minute, serviceStatus)
                }
            }
        }
    };

    companion object {
        /**
         * Accepts a null code, which matches no constant because every code is non-null, so the
         * result is then null.
         */
        fun fromString(code: String?): DorleRixOtpServiceResultCode? {
            return values()
                .find { it.code == code }
        }
    }

    /**
     * The return type is nullable because the two lock constants can fail to build a state from
     * the guide data.
     */
    abstract fun toOTPError(
        otpGuideData: OTPGuideData?,
        serviceStatus: ServiceStatus3
    ): ServiceLockState?
}
