/*
 * One overdraft detail entry, where chargeAmount defaults to null when not supplied.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitOverdraftDetailMenuList(
    val targetIndex: Int,
    val actualPaymentYmd: String,
    val detailExistSign: Boolean,
    val chargeAmount: Long? = null
)
