/*
 * Models a flag as two singleton objects under a sealed class, each Parcelable with its own
 * CREATOR. Each object writes one int that its creator reads and discards before returning the
 * singleton. Which object comes back therefore depends on which CREATOR reads the parcel, not on
 * the value stored.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class SingleFlag : Parcelable {
    object SingleFlagOn : SingleFlag() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SingleFlagOn> = SingleFlagOnCreator()

        private class SingleFlagOnCreator : Parcelable.Creator<SingleFlagOn> {
            override fun createFromParcel(source: Parcel): SingleFlagOn {
                // Consumes the int written by writeToParcel so later reads stay aligned.
                source.readInt()
                return SingleFlagOn
            }

            override fun newArray(size: Int): Array<SingleFlagOn?> = arrayOfNulls(size)
        }
    }

    object SingleFlagOff : SingleFlag() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SingleFlagOff> = SingleFlagOffCreator()

        private class SingleFlagOffCreator : Parcelable.Creator<SingleFlagOff> {
            override fun createFromParcel(source: Parcel): SingleFlagOff {
                source.readInt()
                return SingleFlagOff
            }

            override fun newArray(size: Int): Array<SingleFlagOff?> = arrayOfNulls(size)
        }
    }
}
