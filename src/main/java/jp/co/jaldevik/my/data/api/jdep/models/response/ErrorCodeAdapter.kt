/*
 * Moshi adapter that turns a JSON integer into an ErrorCode; an unknown value such as -90099
 * becomes UNEXPECTED.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ErrorCodeAdapter {
    @FromJson
    fun fromJson(errorCode: Int) = ErrorCode.values().find { it.code == errorCode } ?: ErrorCode.UNEXPECTED
}
