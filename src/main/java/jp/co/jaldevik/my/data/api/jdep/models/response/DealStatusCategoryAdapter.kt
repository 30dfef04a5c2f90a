/*
 * Moshi adapter mapping a status string to its DealStatusCategory.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class DealStatusCategoryAdapter {
    /**
     * Any unmatched code throws IllegalArgumentException rather than yielding null.
     */
    @FromJson
    fun fromJson(category: String): DealStatusCategory =
        DealStatusCategory.values().find { it.value == category } ?: throw IllegalArgumentException()
}
