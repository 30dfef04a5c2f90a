/*
 * Parcels where a one-time password is sent: a ContactDestination2 value plus an optional mail
 * address and phone number. The enum travels as its name string and is rebuilt with valueOf.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * OTP送信先情報
 */
data class OtpSendDestInfo(
    val sendClass: ContactDestination2,
    val sendMail: String?,
    val sendPhoneNo: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpSendDestInfo> {
            override fun createFromParcel(parcel: Parcel): OtpSendDestInfo {
                return OtpSendDestInfo(
                    ContactDestination2.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<OtpSendDestInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sendClass.name)
        parcel.writeString(sendMail)
        parcel.writeString(sendPhoneNo)
    }
}
