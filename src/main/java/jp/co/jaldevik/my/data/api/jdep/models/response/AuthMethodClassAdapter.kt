/*
 * Moshi adapter resolving a JSON string to the ResponseAuthData.AuthMethodClass with a matching
 * id, throwing IllegalArgumentException otherwise.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AuthMethodClassAdapter {
    @FromJson
    fun fromJson(value: String): ResponseAuthData.AuthMethodClass = ResponseAuthData.AuthMethodClass.values().firstOrNull {
        it.id == value
    } ?: throw IllegalArgumentException()
}
