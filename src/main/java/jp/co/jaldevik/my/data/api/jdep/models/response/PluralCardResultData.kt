/*
 * Result payload that wraps the list of cards. The list itself is non-null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PluralCardResultData(
    val cardList: List<CardList>
)
