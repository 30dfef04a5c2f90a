package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Campaign(
    val sortIndex: Int,
    val campaignCategoryName: String,
    val campaignName: String,
    val mainPrise: String,
    val campaignTermStartDate: String,
    val campaignTermEndDate: String,
    val thumbnailImageUrl: String,
    val campaignDetailLinkUrl: String?,
    val externalBrowserDisplaySign: ParcelableObject,
    val newDisplayTargetSign: Boolean,
    val pickUpTargetSign: Boolean,
    val pickUpImageUrl: String?,
    val eventCode: String,
    val copyrightWords: String?,
    val campaignApplySign: Boolean
): Parcelable
