/*
 * Holds one link as a required title paired with its URL.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class LinkList(
    val linkTitle: String,
    val linkUrl: String
)
