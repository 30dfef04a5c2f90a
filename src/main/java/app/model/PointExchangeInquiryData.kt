/*
 * Holds an optional recommendation list plus required point usage data; parceling comes from
 * Parcelize.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointExchangeInquiryData(
    /**
     * おすすめリスト
     */
    val recommendList: List<RecommendList2>?,

    /**
     * ポイント使用情報
     */
    val pointUsageData: PointUsageData
) : Parcelable
