/*
 * Holds a nullable SMS send number and a nullable issuer lock term.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OtpGuideDataSMS(
    val smsSendNo: String?,
    val otpIssuerLockTerm: String?
)
