/*
 * Carries two optional Long usage totals across Android Parcels. Each total is written as an Int
 * presence flag, 0 for null and 1 otherwise, followed by the Long only when it is present. CREATOR
 * reads the values back in that same order, so the writer and the reader must keep matching field
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NewUsageAmountTotal2(
    val shoppingRevolvingNewUsageAmountTotal: Long? = null,
    val shoppingInstallmentsSkipNewUsageAmountTotal: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            shoppingRevolvingNewUsageAmountTotal.also {
                if (it == null) {
                    // A 0 flag marks null and no Long follows it, so the reader must not call
                    // readLong for that field.
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            shoppingInstallmentsSkipNewUsageAmountTotal.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewUsageAmountTotal2> {
            // Reads in write order: the flag, then an optional Long for the revolving total, then
            // the same pair for the installments total. For example, null and 500 come back from
            // flags 0 and 1, then 500.
            override fun createFromParcel(parcel: Parcel): NewUsageAmountTotal2 =
                NewUsageAmountTotal2(
                    if (parcel.readInt() == 0) null
                    else parcel.readLong(),
                    if (parcel.readInt() == 0) null
                    else parcel.readLong()
                )

            override fun newArray(size: Int): Array<NewUsageAmountTotal2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
