/*
 * Lets Moshi decode a JSON category string into CardUserCategory, yielding null for unknown
 * values.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class CardUserCategoryAdapter {

    @FromJson
    fun fromJson(category: String): CardUserCategory? {
        return CardUserCategory.values().find { it.value == category }
    }
}
