/*
 * Moshi adapter that turns a JSON string code into a SafeSetNotificationClass by matching value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class SafeSetNotificationClassAdapter {

    @FromJson
    fun fromJson(value: String): SafeSetNotificationClass {
        // An unknown code such as "3" throws IllegalArgumentException instead of giving null.
        val notificationClass = SafeSetNotificationClass.values().find { it.value == value } ?: throw IllegalArgumentException()
        return notificationClass
    }
}
