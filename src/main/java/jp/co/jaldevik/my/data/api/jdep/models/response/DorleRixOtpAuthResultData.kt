/*
 * Holds the auth result code string that DorleRixOtpAuth reads, plus optional guide data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DorleRixOtpAuthResultData(
    val authResultCode: String,
    val otpGuideData: OtpGuideDataOTP?
)
