/*
 * Moshi adapter for CorporateDummyUserCategory; an unknown code yields null instead of throwing.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class CorporateDummyUserCategoryAdapter {

    @FromJson
    fun fromJson(category: String): CorporateDummyUserCategory? =
        CorporateDummyUserCategory.values().firstOrNull { it.value == category }
}
