/*
 * Moshi adapter that turns a JSON string into the BalanceGuideCategory with an exactly equal
 * value; any other string, such as "3", throws IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class BalanceGuideCategoryAdapter {
    @FromJson
    fun fromJson(category: String): BalanceGuideCategory {
        return BalanceGuideCategory
            .values()
            .find { it.value == category }
            ?: throw IllegalArgumentException()
    }
}
