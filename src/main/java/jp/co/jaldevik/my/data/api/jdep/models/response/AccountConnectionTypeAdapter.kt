/*
 * Moshi adapter that turns a JSON string into the AccessPointJudgeClass whose value equals it,
 * throwing IllegalArgumentException when none matches.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class AccountConnectionTypeAdapter {
    @FromJson
    fun fromJson(accessPointJudgeClass: String): AccessPointJudgeClass? {
        return AccessPointJudgeClass.values()
            .firstOrNull { it.value == accessPointJudgeClass }
            ?: throw IllegalArgumentException()
    }
}
