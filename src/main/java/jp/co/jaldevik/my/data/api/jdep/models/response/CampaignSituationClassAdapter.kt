/*
 * Moshi adapter that turns a JSON string into the matching CampaignSituationClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class CampaignSituationClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): CampaignSituationClass {
        // The match on value is exact, and an unmatched string such as "05" throws
        // IllegalArgumentException, which fails the whole parse.
        return CampaignSituationClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
    }
}
