/*
 * Moshi adapter that turns a JSON string into the DNPAuthMethodPrimary with the matching value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class DNPAuthMethodPrimaryAdapter {
    /**
     * An unknown code throws IllegalArgumentException and fails the parse.
     */
    @FromJson
    fun fromJson(value: String) = DNPAuthMethodPrimary.values()
        .find { it.value == value } ?: throw IllegalArgumentException()
}
