/*
 * Moshi adapter mapping a JSON string to the AccountLinkCategory with that type, throwing
 * IllegalArgumentException if none matches.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AccountDataInquiryAdapter {
    @FromJson
    fun fromJson(type: String): AccountLinkCategory? {
        return AccountLinkCategory.values()
            .firstOrNull { it.type == type }
            ?: throw IllegalArgumentException()
    }
}
