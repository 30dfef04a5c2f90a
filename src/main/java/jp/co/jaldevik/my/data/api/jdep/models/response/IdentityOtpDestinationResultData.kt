/*
 * Holds a required result code and an optional OtpSendList list.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class IdentityOtpDestinationResultData(
    val resultCode: String,
    val otpSendList: List<OtpSendList>? = null
)
