/*
 * A Moshi adapter that turns a response string code into its CourtesySystemDisplayClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class CourtesySystemDisplayClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): CourtesySystemDisplayClass {
        // Matches on value; an unknown code throws IllegalArgumentException, which fails the
        // parse.
        return CourtesySystemDisplayClass.values().firstOrNull { it.value == responseClass } ?: throw IllegalArgumentException()
    }
}
