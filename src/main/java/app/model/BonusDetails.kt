/*
 * Gathers holder, card, payment amount and usage-detail data with two flags, and flattens them
 * into a Parcel by hand. writeToParcel and the creator share one field order: nullable lists and
 * cardData get a leading 0/1 presence int, lists add a size before their items, and booleans
 * travel as ints. A change to one side must be mirrored on the other, or later fields are read
 * from the wrong offsets.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class BonusDetails(
    val dataSource: DataSource,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList2>?,
    val cardData: CardData2?,
    val paymentAmountData: PaymentAmountData,
    val totalLineNo: Int,
    val usageDetailList: List<UsageDetailList2>?,
    val paymentMethodChangeEnableFlag: Boolean,
    val csvDownloadEnableFlag: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusDetails> = BonusDetailsCreator()
    }

    private class BonusDetailsCreator : Parcelable.Creator<BonusDetails> {
        /**
         * Mirrors writeToParcel step by step; the enum comes back via enumValueOf on its name, so
         * an unknown name throws IllegalArgumentException, and each list is rebuilt from its
         * stored size.
         */
        override fun createFromParcel(source: Parcel): BonusDetails = BonusDetails(enumValueOf<DataSource>(source.readString()!!), source.readInt(), if (source.readInt() == 0) { null } else { mutableListOf<HolderCardList2>().apply { val size = source.readInt(); for (i in 0 until size) { val item = HolderCardList2.CREATOR.createFromParcel(source); add(item) } } }, if (source.readInt() == 0) { null } else { CardData2.CREATOR.createFromParcel(source) }, PaymentAmountData.CREATOR.createFromParcel(source), source.readInt(), if (source.readInt() == 0) { null } else { mutableListOf<UsageDetailList2>().apply { val size = source.readInt(); for (i in 0 until size) { val item = UsageDetailList2.CREATOR.createFromParcel(source); add(item) } } }, source.readInt() != 0, source.readInt() != 0)
        override fun newArray(size: Int): Array<BonusDetails?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant's name, not its code, to match enumValueOf on read.
        dest.writeString(dataSource.name)
        dest.writeInt(targetIndex)
        // Null writes only 0; a two-item list writes 1, 2, then both items, so an empty list (1,
        // 0) stays distinct from null.
        if (holderCardList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(holderCardList.size)
            for (i in holderCardList) {
                i.writeToParcel(dest, flags)
            }
        }
        if (cardData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardData.writeToParcel(dest, flags)
        }
        // Not nullable, so it is written with no presence flag.
        paymentAmountData.writeToParcel(dest, flags)
        dest.writeInt(totalLineNo)
        if (usageDetailList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usageDetailList.size)
            for (i in usageDetailList) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (paymentMethodChangeEnableFlag) 1 else 0)
        dest.writeInt(if (csvDownloadEnableFlag) 1 else 0)
    }
}
