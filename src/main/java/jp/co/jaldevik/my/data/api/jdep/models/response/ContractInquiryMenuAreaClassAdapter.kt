/*
 * Moshi adapter turning a JSON string into ContractInquiryMenuAreaClass by matching value, so "03"
 * gives CASHING_REVOLVING; an unknown code throws IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ContractInquiryMenuAreaClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): ContractInquiryMenuAreaClass =
        ContractInquiryMenuAreaClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
}
