/*
 * Moshi adapter for CorporatePaymentCategory; a code other than "1" or "2" yields null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class CorporatePaymentCategoryAdapter {

    @FromJson
    fun fromJson(category: String): CorporatePaymentCategory? =
        CorporatePaymentCategory.values().firstOrNull { it.value == category }
}
