/*
 * Moshi adapter turning a JSON string into the NormeVelNotificationStatus with that value; any
 * other string, such as "2", raises IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class NormeVelNotificationStatusAdapter {
    @FromJson
    fun fromJson(value: String): NormeVelNotificationStatus? {
        return NormeVelNotificationStatus.values()
            .firstOrNull { it.value == value }
            ?: throw IllegalArgumentException()
    }
}
