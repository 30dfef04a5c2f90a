/*
 * Holds the bonus variant of a credit details inquiry result: payment amounts, row count and both
 * flags are required, while card and usage data may be absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditDetailsInquiryBonusResultData(
    val mqdbClass: MqdbClass,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList>? = null,
    val cardData: CardData? = null,
    val paymentAmountData: PaymentAmountData,
    val totalLineNo: Int,
    val usageDetailList: List<UsageDetailList>? = null,
    val paymentMethodChangeEnableFlag: Flag,
    val csvDownloadEnableFlag: Flag
)
