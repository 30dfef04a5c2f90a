/*
 * Parcels the debit statement menu selection: a target index plus the term's start and end date
 * strings. createFromParcel reads int, string, string in the same order writeToParcel writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * デビット利用明細メニュ
 */
data class DebitDetailMenu(
    val targetIndex: Int,
    val targetTermStartDate: String,
    val targetTermEndDate: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebitDetailMenu> {
            override fun createFromParcel(parcel: Parcel): DebitDetailMenu {
                // Argument order is the read order; swapping the two dates here would silently
                // exchange start and end.
                return DebitDetailMenu(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    )
            }

            override fun newArray(size: Int): Array<DebitDetailMenu?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(targetIndex)
        parcel.writeString(targetTermStartDate)
        parcel.writeString(targetTermEndDate)
    }
}
