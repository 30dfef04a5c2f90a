/*
 * Holds a usage period as unparsed from and to strings.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UsageTerm(
    val usageTermFrom: String,
    val usageTermTo: String,
)
