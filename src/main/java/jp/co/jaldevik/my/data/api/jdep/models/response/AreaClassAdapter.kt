/*
 * Moshi adapter mapping a code string such as "03" to PHONE_AREA; unknown codes throw
 * IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AreaClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): AreaClass = AreaClass.values().firstOrNull {
        it.value == responseClass
    } ?: throw IllegalArgumentException()
}
