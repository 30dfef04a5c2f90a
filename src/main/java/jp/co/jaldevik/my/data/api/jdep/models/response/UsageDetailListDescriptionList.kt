/*
 * Wraps a single description string from a usage detail line's descriptionList.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UsageDetailListDescriptionList(
    val description: String,
)
