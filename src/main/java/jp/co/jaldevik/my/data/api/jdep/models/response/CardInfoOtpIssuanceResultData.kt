/*
 * Holds the raw issuance result code and an optional sendPhoneNo that defaults to null when
 * absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardInfoOtpIssuanceResultData(
    val resultCode: String,
    val sendPhoneNo: String? = null
)
