/*
 * Wraps an optional CourtesySystemData2 as a Parcelable, writing a 0/1 presence flag and then the
 * nested data only when it is present.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CourtesyStatus(
    val courtesySystemData: CourtesySystemData2? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (courtesySystemData == null) {
            out.writeInt(0)
            // Returning early leaves only the 0 flag, which the creator reads back as a null
            // courtesySystemData.
            return
        }
        out.writeInt(1)
        courtesySystemData.writeToParcel(out, flags)
    }

    class CourtesyStatusCreator : Parcelable.Creator<CourtesyStatus> {
        override fun createFromParcel(parcel: Parcel): CourtesyStatus {
            return CourtesyStatus(if (parcel.readInt() != 0) CourtesySystemData2.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<CourtesyStatus?> {
            return arrayOfNulls<CourtesyStatus>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourtesyStatus> = CourtesyStatusCreator()
        /**
         * A non-null status whose data has type NO_COURTESY and every other field null.
         */
        val NO_COURTESY_STATUS = CourtesyStatus(CourtesySystemData2(CourtesyType.NO_COURTESY, null, null, null, null, null, null, null, null))

        /**
         * Unlike NO_COURTESY_STATUS, this constant is itself null, with no wrapper object.
         */
        val EMPTY:CourtesyStatus? = null

    }
}
