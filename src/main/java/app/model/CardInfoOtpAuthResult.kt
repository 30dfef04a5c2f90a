/*
 * Wraps an optional CydeNixType result code and makes it Parcelable, using a hand-written writer
 * and creator that must mirror each other step for step.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CardInfoOtpAuthResult(
    // 成功時の結果コード
    val successResultCode: CydeNixType?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The enum is stored by its name, so renaming a CydeNixType constant breaks
        // reading parcels written before the rename.
        successResultCode?.let {
            // A leading 1 or 0 flag marks whether a code is present, so a null code writes only
            // the 0 and the reader never calls readString.
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfoOtpAuthResult> = CardInfoOtpAuthResultCreator()
    }

    private class CardInfoOtpAuthResultCreator : Parcelable.Creator<CardInfoOtpAuthResult> {
        override fun createFromParcel(parcel: Parcel): CardInfoOtpAuthResult = with(parcel) {
            CardInfoOtpAuthResult(
                if (readInt() == 0) null else CydeNixType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CardInfoOtpAuthResult?> {
            return arrayOfNulls(size)
        }
    }
}
