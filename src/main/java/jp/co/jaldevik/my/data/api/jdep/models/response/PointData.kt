/*
 * Carries point details from a response: the accumulated total, an optional normal and bonus
 * split, display flags, link and comment classes, and optional expiring points with a standard and
 * special breakdown.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointData(
    val inquiryDate: String,
    val pointDisplayUnitName: String,
    val accumulatedPoint: Int,
    val normalPoint: Int? = null,
    val bonusPoint: Int? = null,
    val historyDisplayEnableSign: Boolean,
    val pointCourseData: String? = null,
    val pointRecommendData: String? = null,
    val specialCommentClass: Flag,
    val requestExplainLinkClass: RequestExplainLinkClass,
    val expectedExpirationYmd: String? = null,
    val expirationPoint: Int? = null,
    val expirationPointDetailsStandard: Int? = null,
    val expirationPointDetailsSpecial: Int? = null,
)
