/*
 * Moshi adapter for IndividualCreditPatternCode. Unlike the category adapter, it throws
 * IllegalArgumentException for any unmatched string instead of returning null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class IndividualCreditPatternCodeAdapter {

    @FromJson
    fun fromJson(category: String): IndividualCreditPatternCode {
        return IndividualCreditPatternCode.values().find { it.value == category }
            ?: throw IllegalArgumentException()
    }

}
