/*
 * Holds the string result code of an authentication response.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SQRCAuthResultData(
    val resultCode: String
)
