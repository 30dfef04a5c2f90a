/*
 * Holds a card-info result: a result code and, when present, card number, expiry date, security
 * code and optional original data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/***
 * Card Number,
 * Expiry Date,
 * Security Code.
 */
data class CardInfoResultData(
    val resultCode: String,
    val cardData: CardData? = null
) {
    data class CardData(
        val cardNo: String,
        val cardExpirationDate: String,
        val securityCode: String,
        val cardOriginalData: CardOriginalData? = null
    )

}
