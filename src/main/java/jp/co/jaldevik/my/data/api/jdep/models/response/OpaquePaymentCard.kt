/*
 * Groups a sender, a card descriptor and an auth code, all required and non-null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OpaquePaymentCard(
    val sender: String,
    val cardDescriptor: CardDescriptor,
    val authCode: String
)
