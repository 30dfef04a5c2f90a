/*
 * Holds a banner image URL and its transition URL, and carries them across a Parcel as two strings
 * in a fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BannerData(
    val bannerImageUrl: String,
    val odlTransitionUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerData> = BannerDataCreator()
    }

    private class BannerDataCreator : Parcelable.Creator<BannerData> {
        /**
         * Reads in the order writeToParcel writes; a null string in the parcel throws at the !!
         * assertion.
         */
        override fun createFromParcel(source: Parcel): BannerData = BannerData(source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<BannerData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bannerImageUrl)
        dest.writeString(odlTransitionUrl)
    }
}
