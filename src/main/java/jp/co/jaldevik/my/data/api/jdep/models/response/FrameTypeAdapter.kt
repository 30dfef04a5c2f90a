/*
 * Moshi adapter turning a code string into its FrameType, for example "6" to DEBIT; unknown codes
 * throw.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class FrameTypeAdapter {
    @FromJson
    fun fromJson(value: String): FrameType =
        FrameType.values().firstOrNull {
            it.value == value
        } ?: throw IllegalArgumentException()
}
