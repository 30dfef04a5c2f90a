/*
 * Each case is a data class over its ServiceStatus3, so callers can branch on the sealed set with
 * when, and two errors with equal fields compare equal. Only the two auth-setting cases add a
 * field of their own.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Errors of the card info inquiry; the auth-setting cases carry the biometric setting id the
 * server returned, if any.
 */
sealed class CardInfoInquiryError : ServiceStatusHolder() {
    data class ServiceUnavailable(override val serviceStatus: ServiceStatus3) : CardInfoInquiryError()

    data class AuthMethodSettingRequired(
        val biometricSettingId: String?,
        override val serviceStatus: ServiceStatus3
    ) : CardInfoInquiryError()

    data class AdditionalAuthRequired(
        val biometricSettingId: String?,
        override val serviceStatus: ServiceStatus3
    ) : CardInfoInquiryError()

    data class PasscodeAuthenticationFailed(override val serviceStatus: ServiceStatus3) : CardInfoInquiryError()

    data class BiometricAuthenticationError(override val serviceStatus: ServiceStatus3) : CardInfoInquiryError()
}
