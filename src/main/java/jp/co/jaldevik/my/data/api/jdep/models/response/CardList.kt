/*
 * Describes one card entry: its name, its image URL and a loginCardSign flag.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardList(
    val cardName: String,
    val loginCardSign: Boolean,
    val cardImageUrl: String,
)
