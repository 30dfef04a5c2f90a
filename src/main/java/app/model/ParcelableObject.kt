/*
 * Defines three singleton states that can be put in a Parcel. Each state writes a single int, 1,
 * and its CREATOR reads and discards that int, then returns the existing object. Unparcelling
 * therefore never creates a new instance, and comparing states by identity still holds afterward.
 * The value read is not checked, so the parcel only needs to hold one int at that position.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class ParcelableObject : Parcelable {
    object SignedState : ParcelableObject() {
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<SignedState> {
            override fun createFromParcel(`in`: Parcel): SignedState {
                // Consumed only to keep the parcel position in step with the one int writeToParcel
                // wrote.
                `in`.readInt()
                return SignedState
            }

            override fun newArray(size: Int) = arrayOfNulls<SignedState>(size)
        }
    }
    object UnsignedState : ParcelableObject() {
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<UnsignedState> {
            override fun createFromParcel(`in`: Parcel): UnsignedState {
                // Same as SignedState: the int is read only to move past it.
                `in`.readInt()
                return UnsignedState
            }

            override fun newArray(size: Int) = arrayOfNulls<UnsignedState>(size)
        }
    }
    object PendingState : ParcelableObject() {
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingState> {
            override fun createFromParcel(`in`: Parcel): PendingState {
                // Same as SignedState: the int is read only to move past it.
                `in`.readInt()
                return PendingState
            }

            override fun newArray(size: Int) = arrayOfNulls<PendingState>(size)
        }
    }
}
