/*
 * Carries user rank display data and serializes it field by field into a Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the nine fields in the same fixed order: the enum as its name,
 * five nullable strings written directly, two nullable longs each preceded by a presence int, and
 * a trailing comment string. Any reordering on one side shifts every later read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ユーザーランクシステムデータ
 */
data class CourtesySystemData2(
        /**
         * ユーザランク表示種別
         */
        val courtesySystemDisplayClass: CourtesyType,

        /**
         * ユーザランクシステム名称
         *
         * 利用者に対して表示するシステム名称
         */
        val courtesySystemName: String?,

        /**
         * 適用ランク名称
         */
        val applyingRankName: String?,

        /**
         * 適用ポイントスケール
         */
        val applyPointScale: String?,

        /**
         * 月間利用金額集計項目タイトル
         */
        val totallingUsageAmountTitle: String?,

        /**
         * 翌月ランク適用項目タイトル
         */
        val nextRankApplyUsageAmountTitle: String?,

        /**
         * 利用金額
         */
        val usageAmount: Long?,

        /**
         * 翌月ランク適用利用金額
         */
        val nextRankApplyUsageAmount: Long?,

        /**
         * ユーザランク集計コメント
         */
        val totallingComment: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourtesySystemData2> {
            override fun createFromParcel(parcel: Parcel) = CourtesySystemData2(
                    CourtesyType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<CourtesySystemData2?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String =
            "CourtesySystemData(courtesySystemDisplayClass=$courtesySystemDisplayClass, " +
                    "courtesySystemName=$courtesySystemName, applyingRankName=$applyingRankName, " +
                    "applyPointScale=$applyPointScale, totallingUsageAmountTitle=$totallingUsageAmountTitle, " +
                    "nextRankApplyUsageAmountTitle=$nextRankApplyUsageAmountTitle, usageAmount=$usageAmount, " +
                    "nextRankApplyUsageAmount=$nextRankApplyUsageAmount, totallingComment=$totallingComment)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by enum name, so renaming a CourtesyType constant makes data written under the
        // old name unreadable.
        out.writeString(courtesySystemDisplayClass.name)
        out.writeString(courtesySystemName)
        out.writeString(applyingRankName)
        out.writeString(applyPointScale)
        out.writeString(totallingUsageAmountTitle)
        out.writeString(nextRankApplyUsageAmountTitle)
        // For example, usageAmount 1500 writes 1 then 1500, while null writes only 0. This matches
        // the reader, which skips readLong on 0.
        if (usageAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(usageAmount)
        }
        if (nextRankApplyUsageAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(nextRankApplyUsageAmount)
        }
        out.writeString(totallingComment)
    }
}
