/*
 * Moshi adapter that matches a JSON string against each ValidJudgeResultClass value; an unmatched
 * string throws IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ValidJudgeResultClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): ValidJudgeResultClass =
        ValidJudgeResultClass.values().find { it.value == responseClass } ?: throw IllegalArgumentException()
}
