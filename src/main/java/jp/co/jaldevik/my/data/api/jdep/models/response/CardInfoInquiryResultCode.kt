/*
 * Lists the result codes a card info response can report and turns each into a
 * CardInfoInquiryError. CardInfo and CardInfoAuthMethod look a code up with fromString, then call
 * toCardInfoInquiryError with the service status and an optional biometric setting id. Each
 * constant builds its own error subtype.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.CardInfoInquiryError
import app.model.ServiceStatus3

enum class CardInfoInquiryResultCode(val code: String) : ResultCode {

    SERVICE_UNAVAILABLE("Er16801106") {
        override fun toCardInfoInquiryError(
            serviceStatus: ServiceStatus3,
            biometricSettingId: String?
        ): CardInfoInquiryError =
            CardInfoInquiryError.ServiceUnavailable(serviceStatus)
    },

    /**
     * Keeps biometricSettingId in the error, as OTP_AUTH_REQUIRED also does; the other constants
     * drop it.
     */
    AUTH_METHOD_NOT_SET("Er16801107") {
        override fun toCardInfoInquiryError(
            serviceStatus: ServiceStatus3,
            biometricSettingId: String?
        ): CardInfoInquiryError =
            CardInfoInquiryError.AuthMethodSettingRequired(biometricSettingId, serviceStatus)
    },

    OTP_AUTH_REQUIRED("Er16801108") {
        override fun toCardInfoInquiryError(
            serviceStatus: ServiceStatus3,
            biometricSettingId: String?
        ): CardInfoInquiryError =
            CardInfoInquiryError.AdditionalAuthRequired(biometricSettingId, serviceStatus)
    },

    PASSCODE_AUTH_FAILURE("Er16801115") {
        override fun toCardInfoInquiryError(
            serviceStatus: ServiceStatus3,
            biometricSettingId: String?
        ): CardInfoInquiryError =
            CardInfoInquiryError.PasscodeAuthenticationFailed(serviceStatus)
    },

    BIOMETRIC_AUTH_FAILURE("Er16801117") {
        override fun toCardInfoInquiryError(
            serviceStatus: ServiceStatus3,
            biometricSettingId: String?
        ): CardInfoInquiryError =
            CardInfoInquiryError.BiometricAuthenticationError(serviceStatus)
    },

    ;

    /**
     * Abstract, so every new constant must supply its own mapping or the enum fails to compile.
     */
    abstract fun toCardInfoInquiryError(serviceStatus: ServiceStatus3, biometricSettingId: String?): CardInfoInquiryError

    companion object {
        /**
         * Matches code exactly and with case. For example, "Er16801107" gives AUTH_METHOD_NOT_SET,
         * while an unknown or differently cased string gives null.
         */
        fun fromString(value: String): CardInfoInquiryResultCode? =
            CardInfoInquiryResultCode.values().firstOrNull { it.code == value }
    }
}
