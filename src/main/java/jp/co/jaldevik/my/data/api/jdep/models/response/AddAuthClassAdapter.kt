/*
 * Moshi adapter that finds the AddAuthClass whose value equals the JSON string, else throws
 * IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AddAuthClassAdapter {

    @FromJson
    fun fromJson(value: String): AddAuthClass {
        return AddAuthClass.values().find { it.value == value } ?: throw IllegalArgumentException()
    }

}
