/*
 * Models one line of the last usage detail list as an immutable response record: card and
 * contractor, dates, merchant, amounts, payment method, remark and description list.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * The nullable fields default to null, so a payload may omit them; usageAmount and paymentAmount
 * can each be absent on their own.
 */
data class LastUsageDetailList(
    val lineCount: Int,
    val mqdbClass: MqdbClass,
    val detailDisplayClass: DetailDisplayClass,
    val usageCardNo: String? = null,
    val contractorName: String? = null,
    val usageListDate: String,
    val usageDetailDate: String,
    val franchiseName: String,
    val usageAmount: Long? = null,
    val paymentAmount: Long? = null,
    val currentNo: String,
    // 支払区分略称
    val paymentMethodAbbreviation: String,
    // 支払区分名称
    val paymentMethodName: String,
    val correctionSign: String,
    val descriptionList: List<UsageDetailListDescriptionList>? = null,
    // 備考欄
    val remark: String,
    // 国内・海外区分
    val domesticForeignClass: DomesticForeignClass? = null,
    // 支払区分
    val paymentMethodClass: PaymentMethodClass? = null,
)
