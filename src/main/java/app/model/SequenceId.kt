/*
 * Identifies a sequence that is either a specific int or unspecified. Each subtype writes exactly
 * one int and has its own CREATOR. The parcel holds no tag naming the subtype, so the reader must
 * already know which CREATOR to use.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class SequenceId : Parcelable {
    class Specific(
        val sequence: Int
    ) : SequenceId() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sequence)
        }

        override fun toString(): String {
            return "Specific(seq=$sequence)"
        }

        /**
         * Two Specific values are equal exactly when their sequence numbers match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Specific) return false
            return sequence == other.sequence
        }

        override fun hashCode(): Int {
            return sequence.hashCode()
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Specific> {
                override fun createFromParcel(parcel: Parcel): Specific {
                    return Specific(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Specific?> = arrayOfNulls(size)
            }
        }
    }

    object Unspecified : SequenceId() {
        override fun describeContents(): Int = 0

        // 状態を持たないので固定値のみ書き込む
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a constant so this object takes up the same single int as Specific. The value
            // is never used when read.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unspecified> {
            override fun createFromParcel(parcel: Parcel): Unspecified {
                // Reads and discards the int so that later data in the parcel stays aligned, then
                // returns the singleton.
                parcel.readInt()
                return Unspecified
            }

            override fun newArray(size: Int): Array<Unspecified?> = arrayOfNulls(size)
        }
    }
}
