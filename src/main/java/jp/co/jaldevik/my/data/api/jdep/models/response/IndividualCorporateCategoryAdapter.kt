/*
 * Moshi adapter that turns a category string into the enum. An unknown value becomes null instead
 * of throwing.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class IndividualCorporateCategoryAdapter {

    @FromJson
    fun fromJson(category: String): IndividualCorporateCategory? {
        return IndividualCorporateCategory.values().find { it.value == category }
    }

}
