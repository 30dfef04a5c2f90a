/*
 * Holds a credit details inquiry result. Compared with the bonus variant, it adds optional head
 * rows, a new usage total and a PDF download flag.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Fields that default to null may be left out; paymentAmountData, totalLineNo and the two non-null
 * flags must always be given.
 */
data class CreditDetailsInquiryResultData(
    val mqdbClass: MqdbClass,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList>? = null,
    val cardData: CardData? = null,
    val paymentAmountData: PaymentAmountData,
    val headList: List<HeadList>? = null,
    val totalLineNo: Int,
    val usageDetailList: List<UsageDetailList>? = null,
    val newUsageAmountTotal: NewUsageAmountTotal? = null,
    val paymentMethodChangeEnableFlag: Flag,
    val pdfDownloadEnableFlag: Flag? = null,
    val csvDownloadEnableFlag: Flag
)
