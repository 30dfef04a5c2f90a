/*
 * Pairs a required integer sequence number with a required head string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class HeadList(
    val headSeq: Int,
    val head: String
)
