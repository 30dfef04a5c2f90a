/*
 * Carries only the nullable auth lock term, unlike OTPGuideData, which also has the issuer term.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OtpGuideDataOTP(
    val otpAuthLockTerm: String?
)
