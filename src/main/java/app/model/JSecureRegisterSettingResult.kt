/*
 * Carries the result of a registration setting call, an optional OTP send payload and an agreement
 * timestamp, and implements Parcelable by hand.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * JSecure登録クライアント情報の設定に関するレスポンス情報を表します
 *
 * @property otpSendData OTP送信データ
 * @property oobAgreementAgreeDatetime OOB規約同意日時
 */
data class JSecureRegisterSettingResult(
    val otpSendData: OtpSendData? = null,
    val oobAgreementAgreeDatetime: String? = null,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them: an int flag, 0 for absent, then the
     * OtpSendData body, then the timestamp string.
     */
    constructor(parcel: Parcel) : this(
        otpSendData = parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<OtpSendData>().createFromParcel(parcel)
            }
        },
        oobAgreementAgreeDatetime = parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and the nested object, or only 0 when it is null, so the reader knows whether a
        // body follows.
        otpSendData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(oobAgreementAgreeDatetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JSecureRegisterSettingResult> {
        override fun createFromParcel(parcel: Parcel): JSecureRegisterSettingResult {
            return JSecureRegisterSettingResult(parcel)
        }

        override fun newArray(size: Int): Array<JSecureRegisterSettingResult?> {
            return arrayOfNulls(size)
        }
    }
}
