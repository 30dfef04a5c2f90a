/*
 * Parcels payment display data: a VisibilityFlag judgement result, the card number's last four
 * digits and an alphabetic name. Every field is written as a string, the flag through its enum
 * name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 支払い表示データ
 */
data class PayDisplayData(
    val validJudgeResultClass: VisibilityFlag,

    val cardNoLast4digits: String,

    val alphabetName: String,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayDisplayData> {
            override fun createFromParcel(parcel: Parcel): PayDisplayData {
                return PayDisplayData(
                    VisibilityFlag.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    )
            }

            override fun newArray(size: Int): Array<PayDisplayData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validJudgeResultClass.name)
        parcel.writeString(cardNoLast4digits)
        parcel.writeString(alphabetName)
    }
}
