/*
 * Moshi adapter that resolves a JSON string to the ButtonPatternClass with an equal value; an
 * unknown code such as "16" throws IllegalArgumentException without a message.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ButtonPatternClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): ButtonPatternClass {
        return ButtonPatternClass
            .values()
            .find { it.value == responseClass }
            ?: throw IllegalArgumentException()
    }
}
