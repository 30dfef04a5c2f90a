/*
 * Moshi adapter turning a JSON string into the matching Flag, throwing IllegalArgumentException
 * for unknown strings.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class FlagAdapter {
    @FromJson
    fun fromJson(value: String): Flag =
        Flag.values().firstOrNull {
            it.value == value
        } ?: throw IllegalArgumentException()
}
