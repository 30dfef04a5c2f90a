/*
 * Moshi adapter that matches a JSON string to DomesticForeignClass; unlike
 * DetailDisplayClassAdapter, an unknown code yields null instead of throwing.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class DomesticForeignClassAdapter {
    @FromJson
    fun fromJson(responseClass: String): DomesticForeignClass? =
        DomesticForeignClass.values()
            .firstOrNull { it.value == responseClass }

}
