/*
 * Moshi adapter turning a JSON code string into NotificationClass; an unknown code throws
 * IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

@Suppress("unused")
class NotificationClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): NotificationClass {
        return NotificationClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
    }

}
