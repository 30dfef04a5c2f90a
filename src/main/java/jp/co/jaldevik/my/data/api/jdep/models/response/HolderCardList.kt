/*
 * One card entry: sequence and card number are required, while name, contractor and total are
 * optional.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class HolderCardList(
    val holderCardSeq: Int,
    val cardNo: String,
    val cardName: String? = null,
    val contractorName: String? = null,
    val paymentTotal: Long? = null
)
