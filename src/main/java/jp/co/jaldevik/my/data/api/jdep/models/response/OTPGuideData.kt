/*
 * Holds two lock-term strings, either of which may be null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OTPGuideData(
    val otpIssuerLockTerm: String?,
    val otpAuthLockTerm: String?
)
