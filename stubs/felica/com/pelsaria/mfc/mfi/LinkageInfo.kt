// Stand-in for the FeliCa SDK's com.pelsaria.mfc.mfi.LinkageInfo (a linkage entry of a card's additional info).
package com.pelsaria.mfc.mfi

import android.os.Parcel
import android.os.Parcelable

/**
 * One linkage entry of a card, parcelled by its name.
 */
class LinkageInfo(val name: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<LinkageInfo> {
        override fun createFromParcel(parcel: Parcel): LinkageInfo = LinkageInfo(parcel.readString())

        override fun newArray(size: Int): Array<LinkageInfo?> = arrayOfNulls(size)
    }
}
