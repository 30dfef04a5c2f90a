/*
 * Carries a transaction-history inquiry status across Android Parcels: a result code, counts kept
 * as strings, and an optional deal list. CREATOR must read fields in the same order writeToParcel
 * writes them. The list is framed by a presence flag, then its size, then each DealData2 written
 * by its own writeToParcel and read back through DealData2.CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 取引履歴の照会状況
 */
data class CalraRaStatus(
    val inquiryResultCode: String,
    val targetAllCount: String,
    val responseCount: String,
    val dealDataList: List<DealData2>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalraRaStatus> {
            override fun createFromParcel(parcel: Parcel): CalraRaStatus {
                // Reads follow the exact write order. The !! holds because writeToParcel only
                // writes these three non-null fields.
                val inquiryResultCode = parcel.readString()!!
                val targetAllCount = parcel.readString()!!
                val responseCount = parcel.readString()!!
                // 0: リストなし、それ以外: 件数と各要素が続く
                val dealDataList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size comes before the elements, e.g. flag 1, size 2, then two DealData2
                    // records. An empty list round-trips as an empty list, not as null.
                    val size = parcel.readInt()
                    val list = ArrayList<DealData2>(size)
                    repeat(size) {
                        list.add(DealData2.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return CalraRaStatus(
                    inquiryResultCode,
                    targetAllCount,
                    responseCount,
                    dealDataList,
                )
            }

            override fun newArray(size: Int): Array<CalraRaStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inquiryResultCode)
        parcel.writeString(targetAllCount)
        parcel.writeString(responseCount)
        // A local copy lets the compiler smart-cast the nullable property in the null check.
        val list = dealDataList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
