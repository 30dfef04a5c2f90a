/*
 * Holds two boolean settings for point usage and parcels each one as an int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PointUsageData(
        /**
         * 券面入力要否
         */
        val itemNoInputRequestEnableSign: Boolean,

        /**
         * プリペイドチャージアプリ起動可否区分
         */
        val prepaidChargeEnableSign: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointUsageData> {
            // Each flag is read back as true for any nonzero int, in the order writeToParcel emits
            // them: itemNoInputRequestEnableSign first, then prepaidChargeEnableSign.
            override fun createFromParcel(parcel: Parcel) = PointUsageData(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PointUsageData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (itemNoInputRequestEnableSign) 1 else 0)
        out.writeInt(if (prepaidChargeEnableSign) 1 else 0)
    }
}
