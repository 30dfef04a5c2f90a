/*
 * Holds the result code as a raw string that nothing here parses or validates.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class EkycAuthResultData(
    val resultCode: String,
)
