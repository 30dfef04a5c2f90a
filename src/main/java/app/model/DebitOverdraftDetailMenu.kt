/*
 * Carries one overdraft payment row and parcels its fields in a fixed order that createFromParcel
 * reads back in the same order, so adding or reordering a field needs the same change in both
 * places.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DebitOverdraftDetail(
    // 対象インデックス
    val targetIndex: Int,
    // 実支払日
    val actualPaymentYmd: String,
    // 詳細情報の有無
    val isDetailExist: Boolean,
    // 請求金額
    val chargeAmount: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(targetIndex)
        writeString(actualPaymentYmd)
        // The Boolean travels as an Int: true writes 1, and the reader treats any nonzero value as
        // true.
        writeInt(if (isDetailExist) 1 else 0)
        chargeAmount?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitOverdraftDetail> = DebitOverdraftDetailMenuCreator()
    }

    private class DebitOverdraftDetailMenuCreator : Parcelable.Creator<DebitOverdraftDetail> {
        override fun createFromParcel(parcel: Parcel): DebitOverdraftDetail = with(parcel) {
            DebitOverdraftDetail(
                readInt(),
                readString()!!,
                readInt() != 0,
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<DebitOverdraftDetail?> {
            return arrayOfNulls(size)
        }
    }
}
