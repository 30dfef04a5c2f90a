/*
 * Holds one scheduled transfer's dates and amount, parcelled as two strings and a flagged Long
 * that are read back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentAmountData(
    // 出金予定日
    val transferYmd: String?,
    // 利用期間締日
    val closingYmd: String,
    // 出金予定金額
    val transferAmount: Long?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // transferYmd may be null and is written as such, while closingYmd is non-null and is read
        // back with !!.
        writeString(transferYmd)
        writeString(closingYmd)
        transferAmount?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAmountData> = PaymentAmountDataCreator()
    }

    private class PaymentAmountDataCreator : Parcelable.Creator<PaymentAmountData> {
        override fun createFromParcel(parcel: Parcel): PaymentAmountData = with(parcel) {
            PaymentAmountData(
                readString(),
                readString()!!,
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<PaymentAmountData?> {
            return arrayOfNulls(size)
        }
    }
}
