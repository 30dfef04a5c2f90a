/*
 * Wraps a possibly null Google Pay token ID so it can travel in a Parcel as a single string field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Google PayトークンID
 */
data class GooglePayTokenId(
    val tokenID: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GooglePayTokenId> {
            override fun createFromParcel(parcel: Parcel): GooglePayTokenId {
                // There is no !! here, so a null written by writeToParcel reads back as null,
                // keeping the nullable round trip.
                return GooglePayTokenId(
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<GooglePayTokenId?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenID)
    }
}
