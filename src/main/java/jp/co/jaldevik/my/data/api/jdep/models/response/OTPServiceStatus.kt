/*
 * Pairs a required result code string with optional guide data, which defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OTPServiceStatus(
    val otpServiceStatusResultCode: String,
    val otpGuideData: OTPGuideData? = null
)
