/*
 * Carries an optional lock term string as a Parcelable.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class OTPAuthLockInfo(
    val otpAuthLockTerm: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a null term round-trips with no
        // presence flag.
        out.writeString(otpAuthLockTerm)
    }

    class OTPAuthLockInfoCreator : Parcelable.Creator<OTPAuthLockInfo> {
        override fun createFromParcel(parcel: Parcel): OTPAuthLockInfo {
            return OTPAuthLockInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<OTPAuthLockInfo?> {
            return arrayOfNulls<OTPAuthLockInfo>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPAuthLockInfo> = OTPAuthLockInfoCreator()
    }
}
