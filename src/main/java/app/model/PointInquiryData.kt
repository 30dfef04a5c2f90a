/*
 * Holds one point inquiry result as typed fields, with nullable values where a figure may be
 * absent.
 */
package app.model

/**
 * A plain data class, not Parcelable, so it has no CREATOR or parcel layout.
 */
data class PointInquiryData(
    val resultCode: String,
    val inquiryDate: String,
    val pointDisplayUnitName: String,
    val accumulatedPoint: Int,
    val normalPoint: Int?,
    val bonusPoint: Int?,
    val historyDisplayEnableSign: Boolean,
    val pointCourseData: String?,
    val pointRecommendData: String?,
    val hasSpecialComment: Boolean,
    val explanationLinkType: CardCategory,
    val expectedExpirationYmd: String?,
    val expirationPoint: Int?,
    val expirationPointDetailsStandard: Int?,
    val expirationPointDetailsSpecial: Int?
)
