/*
 * Pairs a required initialVector string with a required content string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CardDescriptor(
    val initialVector: String,
    val content: String,
)
