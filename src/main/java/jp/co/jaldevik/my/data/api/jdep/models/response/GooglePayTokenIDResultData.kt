/*
 * Holds one nullable token ID string that defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class GooglePayTokenIDResultData(
    val tokenId: String? = null
)
