/*
 * Records the amount used on one date and parcels it as a string followed by a long, read back in
 * that order. The date must be non-null, and the creator's !! throws NullPointerException
 * otherwise. The amount is a primitive long, so it is never absent.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DailyUsageAmount(
        val usageDate: String,
        val usageAmount: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(usageDate)
        parcel.writeLong(usageAmount)
    }

    private class DailyUsageAmountCreator : Parcelable.Creator<DailyUsageAmount> {

        override fun createFromParcel(source: Parcel): DailyUsageAmount =
                source.run {
                    DailyUsageAmount(
                            usageDate = readString()!!,
                            usageAmount = readLong()
                    )
                }

        override fun newArray(size: Int): Array<DailyUsageAmount?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DailyUsageAmount> = DailyUsageAmountCreator()

    }
}
