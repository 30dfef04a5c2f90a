/*
 * Groups a usage term, a line count and an optional list of usage details, and writes them to a
 * Parcel in that order. The nested types use their own writeToParcel and CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CreditLastUsageDetail(
        /**
         * カード、チャージ先合計情報：利用期間
         */
        val usageTerm: UsageTerm,

        /**
         * カード、チャージ先合計情報：当該期間行数
         */
        val  totalLineNo:Int,

        /**
         * カード・チャージ先合計情報：利用内訳
         */
        val usageDetailList: List<LastUsageDetailList2>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditLastUsageDetail> {
            override fun createFromParcel(parcel: Parcel) = CreditLastUsageDetail(
                    UsageTerm.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        mutableListOf<LastUsageDetailList2>().apply {
                            repeat(size) {
                                LastUsageDetailList2.CREATOR.createFromParcel(parcel)?.let { add(it) }
                            }
                        }
                    }
            )

            override fun newArray(size: Int): Array<CreditLastUsageDetail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
       usageTerm.writeToParcel(out, flags)
        out.writeInt(totalLineNo)
        usageDetailList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { last -> last.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }
}
