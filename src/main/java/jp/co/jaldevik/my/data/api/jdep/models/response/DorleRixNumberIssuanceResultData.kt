/*
 * Carries a number issuance result: barcode and QR strings, their timing fields and an optional
 * auth token.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class  DorleRixNumberIssuanceResultData(
    val numberIssuanceResultCode: String,
    val barcode: String,
    val qrCode: String,
    val barcodeCreateTime: String,
    val barcodeValidLimitDate: String,
    val barcodeSettingTerm: String,
    val authToken: String? = null
)
