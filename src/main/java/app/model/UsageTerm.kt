/*
 * Parcels a usage period given as from and to strings, with no parsing or checks on their content.
 * The two strings are written and read back in the same fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 利用期間
 */
data class UsageTerm(
    val usageTermFrom: String,
    val usageTermTo: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsageTerm> {
            override fun createFromParcel(parcel: Parcel): UsageTerm {
                // The first string read is usageTermFrom and the second is usageTermTo, matching
                // the write order. Both !! rely on the fields being non-null.
                return UsageTerm(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    )
            }

            override fun newArray(size: Int): Array<UsageTerm?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usageTermFrom)
        parcel.writeString(usageTermTo)
    }
}
