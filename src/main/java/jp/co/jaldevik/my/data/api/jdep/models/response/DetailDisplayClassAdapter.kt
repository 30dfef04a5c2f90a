/*
 * Moshi adapter that turns a JSON string into a DetailDisplayClass by matching value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class DetailDisplayClassAdapter {
    @FromJson
    fun fromJson(displayClass: String): DetailDisplayClass {
        val ddc = DetailDisplayClass.values().firstOrNull { it.value == displayClass }
        // Any code outside "1" to "4" throws IllegalArgumentException with no message.
        return ddc ?: throw IllegalArgumentException()
    }

}
