/*
 * Moshi adapter that parses a string code into RequestExplainLinkClass by a linear search over its
 * constants.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class RequestExplainLinkClassAdapter {
    @FromJson
    fun fromJson(requestExplainLinkClass: String): RequestExplainLinkClass {
        // For example "1" yields EGO; an unmatched code throws IllegalArgumentException.
        val relc = RequestExplainLinkClass.values().firstOrNull { it.value == requestExplainLinkClass }
            ?: throw IllegalArgumentException()
        return relc
    }
}
