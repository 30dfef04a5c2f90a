/*
 * One detail entry, where targetIndex is a string and only actualPaymentYmd is optional,
 * defaulting to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DetailMenuList(
    val targetIndex: String,
    val detailDisplayClass: DetailDisplayClass,
    val actualPaymentYmd: String? = null,
    val chargeAmount: Long,
    val detailLineExistSign: Boolean,
    val customerChargeClosingYmd: String
)
