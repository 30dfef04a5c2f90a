/*
 * Moshi adapter that turns the response class code string into a ResponseClass, falling back to
 * NONE when no constant's code matches.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

/**
 * ResponseClassのファクトリ
 */
class ResponseClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): ResponseClass {
        return ResponseClass.values().firstOrNull { it.code == responseClass } ?: ResponseClass.NONE
    }
}
