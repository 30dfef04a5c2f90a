/*
 * Wraps one description line of a usage detail and parcels it as a single string. UsageDetailList2
 * writes these items straight into its own parcel and reads them back through this CREATOR, so
 * this layout is also part of that class's format.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UsageDescription(
        // 内容
        val description: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    private class UsageDescriptionCreator : Parcelable.Creator<UsageDescription> {

        override fun createFromParcel(source: Parcel): UsageDescription =
                source.run {
                    UsageDescription(
                            description = readString()!!
                    )
                }

        override fun newArray(size: Int): Array<UsageDescription?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UsageDescription> = UsageDescriptionCreator()

    }

}
