/*
 * Result payload of the register setting call; both fields are optional and default to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class JSecureRegisterSettingResultData(
    val otpSendData: OtpSendData? = null,
    val oobAgreementAgreeDatetime: String? = null,
)
