/*
 * Pairs a usage term and line total with optional usage details.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLastUseDetailInfoResultData(
    val usageTerm: UsageTerm,
    val totalLineNo: Int,
    val usageDetailList: List<LastUsageDetailList>? = null
)
