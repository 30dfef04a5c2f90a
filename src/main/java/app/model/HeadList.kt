/*
 * Parcelable heading entry that pairs an int sequence number with heading text, written and read
 * back as int, then string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 表題リスト
 */
data class HeadList2(
    val headSeq: Int,
    val head: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeadList2> {
            override fun createFromParcel(parcel: Parcel): HeadList2 {
                // Reads the int before the string to mirror writeToParcel. The !! holds because
                // head is a non-null field.
                return HeadList2(
                    parcel.readInt(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<HeadList2?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headSeq)
        parcel.writeString(head)
    }
}
