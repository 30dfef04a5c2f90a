/*
 * Wraps a non-null list of OTP send destinations and parcels it as a size followed by each
 * element.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * OTP 送信先リスト
 */
data class OtpSendDestList(
        /**
         * OTP送信先情報
         */
        val otpSendDestList: List<OtpSendDestInfo>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtpSendDestList> {
            override fun createFromParcel(parcel: Parcel) = OtpSendDestList(
                    parcel.readInt().let {
                        val list = mutableListOf<OtpSendDestInfo>()
                        repeat(it) {
                            OtpSendDestInfo.CREATOR.createFromParcel(parcel)?.let { e -> list.add(e) }
                        }
                        list
                    }
            )

            override fun newArray(size: Int): Array<OtpSendDestList?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String = "OTPSendDestList(otpSendDestList=$otpSendDestList)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(otpSendDestList.size)
        otpSendDestList.forEach { it.writeToParcel(out, flags) }
    }
}
