/*
 * Moshi adapter that turns a JSON string code into a RegistrationStatus by matching each
 * constant's value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class RegistrationStatusAdapter {
    @FromJson
    fun fromJson(value: String): RegistrationStatus {
        // Any code other than "1" or "0" throws IllegalArgumentException and fails the parse.
        val classValue = RegistrationStatus.values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException()
        return classValue
    }
}
