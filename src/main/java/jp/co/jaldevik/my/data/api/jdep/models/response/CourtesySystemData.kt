/*
 * Holds one courtesy result: a required display class, plus an optional rank name, point scale,
 * usage totals and their titles, each defaulting to null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CourtesySystemData(
    val courtesySystemDisplayClass: CourtesySystemDisplayClass,
    val courtesySystemName: String? = null,
    /** 適用中ランク名 */
    val applyingRankName: String? = null,
    /** 適用ポイントスケール */
    val applyPointScale: String? = null,
    val totallingUsageAmountTitle: String? = null,
    val nextRankApplyUsageAmountTitle: String? = null,
    val usageAmount: Long? = null,
    val nextRankApplyUsageAmount: Long? = null,
    val totallingComment: String? = null,

) {
}
