package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Four required flags, each telling whether one finance menu action can be used.
 */
data class FinanceMenuTransitionEnableData(
    val shiharaimeijinUsageEnableSign: Boolean,
    val paymentPrincipalChangeUsageEnableSign: Boolean,
    val fullPaymentUsageEnableSign: Boolean,
    val contractInquiryUsageEnableSign: Boolean
)
