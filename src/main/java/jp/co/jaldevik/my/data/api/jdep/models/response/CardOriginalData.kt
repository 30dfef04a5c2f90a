/*
 * A single name/value pair carried in CardData's optional cardOriginalData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardOriginalData(
    val name: String,
    val value: String,
)
