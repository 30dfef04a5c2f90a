/*
 * Login card data; only linkCardIndex is optional, defaulting to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class LoginCardData(
    val cardImageUrl: String,
    val linkCardNo: Int,
    val linkCardIndex: Int? = null,
    val kanjiCardName: String,
)
