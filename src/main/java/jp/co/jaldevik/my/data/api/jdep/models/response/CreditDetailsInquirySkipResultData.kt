/*
 * Carries a skip-usage inquiry result: payment amounts, target index, line total, two Flag values,
 * and optional holder cards, card data and skip usage details, which default to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditDetailsInquirySkipResultData (
    val mqdbClass: MqdbClass,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList>? = null,
    val cardData: CardData? = null,
    val paymentAmountData: PaymentAmountData,
    val totalLineNo: Int,
    val skipUsageDetailList: List<SkipUsageDetailList>? = null,
    val paymentMethodChangeEnableFlag: Flag,
    val csvDownloadEnableFlag: Flag,
)
