/*
 * Holds one payment month's skip total and its list of usage detail entries.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SkipUsageDetailList(
    val paymentYm: String,
    val skipMonthlyTotal: Long,
    val usageDetailList: List<UsageDetailList>
)
