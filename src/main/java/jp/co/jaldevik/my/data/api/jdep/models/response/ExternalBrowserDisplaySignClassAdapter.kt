/*
 * Moshi adapter that finds ExternalBrowserDisplaySigns by its string value; an unmatched string
 * such as "3" throws IllegalArgumentException with no message.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ExternalBrowserDisplaySignClassAdapter {
    @FromJson
    fun fromJson(responseClass: String) =
        ExternalBrowserDisplaySigns.values().find { it.value == responseClass }
            ?: throw IllegalArgumentException()
}
