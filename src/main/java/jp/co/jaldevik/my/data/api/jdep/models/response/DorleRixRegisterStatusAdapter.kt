/*
 * Moshi adapter that decodes a JSON string into DorleRixRegisterStatus by an exact value match.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

/**
 * 文字列を [DorleRixRegisterStatus] に変換する。一致するものがなければ IllegalArgumentException
 */
class DorleRixRegisterStatusAdapter {
    /**
     * Example: "1" yields SERVICE_AVAILABLE.
     */
    @FromJson fun fromJson(responseClass: String): DorleRixRegisterStatus {
        return DorleRixRegisterStatus.values().firstOrNull { it.value == responseClass } ?: throw IllegalArgumentException()
    }
}
