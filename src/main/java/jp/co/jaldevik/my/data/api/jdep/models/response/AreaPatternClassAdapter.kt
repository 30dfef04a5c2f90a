/*
 * Moshi adapter choosing the AreaPatternClass whose value equals the JSON string; unmatched codes
 * throw IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AreaPatternClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): AreaPatternClass = AreaPatternClass.values().firstOrNull {
        it.value == responseClass
    } ?: throw IllegalArgumentException()
}
