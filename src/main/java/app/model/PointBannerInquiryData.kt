/*
 * Wraps optional banner data, null by default; Parcelize generates the parceling code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointBannerInquiryData(
    /**
     * バナーデータ
     */
    val bannerData: BannerData? = null
) : Parcelable
