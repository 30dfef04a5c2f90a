/*
 * Holds the raw result code string that CardInfoOtpAuthResultCode.fromString parses later.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardInfoOtpAuthResultData(
    val resultCode: String
)
