/*
 * Moshi adapter that turns a JSON string into the TextIdRequestClass whose value matches exactly.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import com.squareup.moshi.FromJson

class TextIdRequestClassAdapter {
    @FromJson
    fun fromJson(value: String): TextIdRequestClass {
        // An unknown code such as "00005" throws IllegalArgumentException with no message instead
        // of returning null.
        return TextIdRequestClass.values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException()
    }
}
