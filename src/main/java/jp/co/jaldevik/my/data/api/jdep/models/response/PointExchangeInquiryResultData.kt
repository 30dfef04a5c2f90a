/*
 * Pairs an optional recommendation list with the required point-usage data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointExchangeInquiryResultData(
    val recommendList: List<RecommendList>? = null,
    val pointUsageData: PointUsageData,
)
