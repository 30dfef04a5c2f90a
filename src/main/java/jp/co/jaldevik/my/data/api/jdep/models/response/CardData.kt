/*
 * Holds a card name and issuer, plus bank account fields that default to null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardData(
    val cardName: String,
    val cardIssuerCompany: String,
    val bankName: String? = null,
    val bankBranchName: String? = null,
    val subject: String? = null,
    val accountNo: String? = null,
    val accountHolderName: String? = null,
)
