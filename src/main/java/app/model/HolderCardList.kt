/*
 * Describes one held card and parcels it field by field; createFromParcel must read the Int, the
 * three strings and the flagged Long in exactly the order writeToParcel writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class HolderCardList2(
    // カード会員SEQ
    val holderCardSeq: Int,
    // カード番号
    val cardNo: String,
    // カード名称
    val cardName: String? = null,
    // 契約者氏名
    val contractorName: String? = null,
    // カード請求金額
    val paymentTotal: Long? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(holderCardSeq)
        writeString(cardNo)
        // Nullable strings are written directly, because Parcel.writeString accepts null and
        // readString returns it unchanged.
        writeString(cardName)
        writeString(contractorName)
        // A null total writes just the flag 0; a total of 1500 writes flag 1 followed by the Long
        // 1500.
        paymentTotal?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolderCardList2> = HolderCardListCreator()
    }

    private class HolderCardListCreator : Parcelable.Creator<HolderCardList2> {
        override fun createFromParcel(parcel: Parcel): HolderCardList2 = with(parcel) {
            HolderCardList2(
                parcel.readInt(),
                readString()!!,
                readString(),
                readString(),
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<HolderCardList2?> {
            return arrayOfNulls(size)
        }
    }
}
