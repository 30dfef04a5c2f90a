/*
 * Response result that wraps a single TextData entry.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class TextResultData(
    val textData: TextData
)
