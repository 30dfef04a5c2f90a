/*
 * Holds one line of usage detail as immutable values. Dates, codes and names are kept as strings,
 * and amounts are kept as nullable Long values.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Every field with a null default may be left out when constructing. All other fields, such as
 * usageListDate and remark, must be supplied.
 */
data class UsageDetailList(
    val lineCount: Int,
    val usageCardNo: String? = null,
    val holderCardSeq: Int? = null,
    val headSeq: Int? = null,
    val usageListDate: String,
    val usageDetailDate: String,
    val franchiseName: String,
    val usageAmount: Long? = null,
    val paymentAmount: Long? = null,
    val currentNo: String,
    val paymentMethodAbbreviation: String,
    val paymentMethodName: String,
    val correctionSign: String,
    val descriptionList: List<UsageDetailListDescriptionList>? = null,
    val remark: String,
    val detailLineClass: String? = null,
    val paymentDate: String? = null,
    val domesticForeignClass: DomesticForeignClass? = null,
    val paymentMethodClass: PaymentMethodClass? = null,
)
