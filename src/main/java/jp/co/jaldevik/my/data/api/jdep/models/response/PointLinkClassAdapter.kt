/*
 * Moshi adapter that turns a JSON string code into the PointLinkClasses constant whose value
 * matches it.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class PointLinkClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): PointLinkClasses {
        // An unknown code throws IllegalArgumentException, which fails the parse.
        return PointLinkClasses.values().firstOrNull { it.value == responseClass } ?: throw IllegalArgumentException()
    }
}
