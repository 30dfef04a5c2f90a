/*
 * Holds campaign lists and a badge flag, and writes its own Parcel format. writeToParcel emits
 * each field in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so both sides must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * キャンペーン情報
 */
data class CampaignList2(
    /**
     * キャンペーンリスト
     */
        val campaigns: List<Campaign>?,
    /**
     * 適用済みキャンペーンリスト
     */
        val appliedCampaigns: List<AppliedCampaign>?,
    /**
     * キャンペーンバッジ表示要否
     */
        val campaignBadgeDisplaySign: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignList2> {
            // Each nullable list is read as a presence int (0 means null), then a size, then that
            // many elements. For example 1, 2, A, B gives a two-element list, while a lone 0 gives
            // null without reading a size.
            override fun createFromParcel(parcel: Parcel) = CampaignList2(
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        mutableListOf<Campaign>().apply {
                            repeat(size) {
                                // Campaign elements are rebuilt through the parcelize-generated
                                // creator, while AppliedCampaign elements use that class's own
                                // CREATOR field.
                                parcelableCreator<Campaign>().createFromParcel(parcel)?.let { add(it) }
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        mutableListOf<AppliedCampaign>().apply {
                            repeat(size) {
                                AppliedCampaign.CREATOR.createFromParcel(parcel)?.let { add(it) }
                            }
                        }
                    },
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CampaignList2?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String =
            "CampaignList(campaigns=$campaigns, appliedCampaigns=$appliedCampaigns, " +
                    "campaignBadgeDisplaySign=$campaignBadgeDisplaySign)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        campaigns?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { campaign -> campaign.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        appliedCampaigns?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { appliedCampaign -> appliedCampaign.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        // The badge flag is stored as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (campaignBadgeDisplaySign) 1 else 0)
    }
}
