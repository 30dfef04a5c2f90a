/*
 * Moshi adapter resolving a JSON string to ContractInquiryMenuAreaPatternClass by value, so "05"
 * yields SHOPPING_REVOLVING_ARUBARA; an unmatched string throws IllegalArgumentException.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import com.squareup.moshi.FromJson

class ContractInquiryMenuAreaPatternClassAdapter {

    @FromJson
    fun fromJson(responseClass: String): ContractInquiryMenuAreaPatternClass =
        ContractInquiryMenuAreaPatternClass.values().firstOrNull { it.value == responseClass }
            ?: throw IllegalArgumentException()
}
