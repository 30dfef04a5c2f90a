/*
 * Sends two Boolean values through a Parcel, the second of them nullable, so that a null value
 * survives the round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class FinalReturnInfo(
    val shouldShowMenu: Boolean,
    val shouldShowBadge: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalReturnInfo> = object : Parcelable.Creator<FinalReturnInfo> {
            // Reads in the order writeToParcel writes: the menu int, then a presence marker, and a
            // third int only when the marker is non-zero. For example, 1,1,0 gives (true, false)
            // and 1,0 gives (true, null).
            override fun createFromParcel(parcel: Parcel): FinalReturnInfo =
                FinalReturnInfo(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<FinalReturnInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (shouldShowMenu) 1 else 0)
        val badge = shouldShowBadge
        // A null badge is written as a single 0; otherwise a 1 marker precedes the value.
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (badge) 1 else 0)
        }
    }
}
