/*
 * Holds the raw result-code string, which IdentityOtpIssuanceResultCode.fromString parses later.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class IdentityOtpIssuanceResultData(
    val resultCode: String
)
