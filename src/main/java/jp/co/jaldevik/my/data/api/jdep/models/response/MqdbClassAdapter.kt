/*
 * Moshi adapter that turns a JSON string into MqdbClass by matching its code; any unknown code
 * throws IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class MqdbClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): MqdbClass {
        return MqdbClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
    }
}
