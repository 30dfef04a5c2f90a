/*
 * Moshi adapter that turns a raw id string into the SendClass constant with that id.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class OTPSendClassAdapter {
    @FromJson
    fun fromJson(id: String): SendClass {
        SendClass.values().forEach {
            if (it.id == id) return it
        }
        // An id that matches no constant's id ends parsing with an exception that carries no
        // message.
        throw IllegalArgumentException()
    }
}
