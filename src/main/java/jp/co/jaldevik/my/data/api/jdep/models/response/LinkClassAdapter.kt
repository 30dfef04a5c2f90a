/*
 * Moshi adapter that turns a JSON string into a LinkClass by matching its code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class LinkClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): LinkClass {
        // Scans all constants; an unknown code such as "99" throws IllegalArgumentException
        // instead of giving null.
        return LinkClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
    }
}
