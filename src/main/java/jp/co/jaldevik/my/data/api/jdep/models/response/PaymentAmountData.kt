/*
 * Payment amount record: the closing date is required, while the transfer date and amount may be
 * null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PaymentAmountData(
    val transferYmd: String? = null,
    val closingYmd: String,
    val transferAmount: Long? = null,
)
