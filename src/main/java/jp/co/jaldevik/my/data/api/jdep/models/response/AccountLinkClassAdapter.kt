/*
 * Moshi adapter that turns a JSON string code into AccountLinkClass; a code with no matching
 * constant throws.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AccountLinkClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): AccountLinkClass {
        return AccountLinkClass.values().find { it.value == responseClass } ?: throw IllegalArgumentException()
    }

}
