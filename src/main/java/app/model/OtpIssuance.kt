/*
 * Carries an SMS destination phone number and a lock term for the one-time password issuer, both
 * optional strings. writeToParcel and the creator keep the same two-field order, phone number
 * first. Because readString may return null, either field survives a round trip as null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class OtpIssuance(
        // SMS送信先電話番号
        val smsSendNo: String? = null,
        // OTP発行者ロック期間
        val otpIssuerLockTerm: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smsSendNo)
        parcel.writeString(otpIssuerLockTerm)
    }

    private class OtpIssuanceCreator : Parcelable.Creator<OtpIssuance> {

        override fun createFromParcel(source: Parcel): OtpIssuance =
                source.run {
                    OtpIssuance(
                            smsSendNo = readString(),
                            otpIssuerLockTerm = readString()
                    )
                }

        override fun newArray(size: Int): Array<OtpIssuance?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OtpIssuance> = OtpIssuanceCreator()

    }
}
