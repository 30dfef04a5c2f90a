/*
 * Moshi adapter that searches AddAuthMethodClass by value; a code outside "1" to "3" throws
 * IllegalArgumentException with no message.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AddAuthMethodClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): AddAuthMethodClass {
        return AddAuthMethodClass.values().find { it.value == responseClass } ?: throw IllegalArgumentException()
    }

}
