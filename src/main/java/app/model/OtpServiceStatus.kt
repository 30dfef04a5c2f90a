/*
 * Carries an optional result code string through a Parcel, with value equality in which two null
 * codes count as equal.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class OtpServiceStatus(val otpServiceStatusResultCode: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, and createFromParcel reads it back with readString and no
        // assertion, so a null code survives the round trip.
        out.writeString(otpServiceStatusResultCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpServiceStatus) return false
        if (otpServiceStatusResultCode != other.otpServiceStatusResultCode) return false
        return true
    }

    override fun hashCode(): Int {
        // A null code hashes to 0, which matches equals treating two nulls as equal.
        return otpServiceStatusResultCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OTPServiceStatus(otpServiceStatusResultCode=$otpServiceStatusResultCode)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<OtpServiceStatus> = OtpStatusParcelCreator()

        private class OtpStatusParcelCreator : Parcelable.Creator<OtpServiceStatus> {
            override fun createFromParcel(parcel: Parcel): OtpServiceStatus {
                // The constructor takes a nullable code, so whatever readString returns, including
                // null, is used directly.
                return OtpServiceStatus(parcel.readString())
            }

            override fun newArray(size: Int): Array<OtpServiceStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
