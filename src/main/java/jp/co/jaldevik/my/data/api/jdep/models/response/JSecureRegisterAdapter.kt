/*
 * Moshi adapter for JSecureRegister. An unmatched string throws an IllegalArgumentException that
 * has no message.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class JSecureRegisterAdapter {

    @FromJson
    fun fromJson(value: String): JSecureRegister {
        return JSecureRegister.values().find { it.value == value }
            ?: throw IllegalArgumentException()
    }

}
