/*
 * Carries the payment details for one target index, including holder cards, card data, the payment
 * amount, usage detail lines and two enable flags, so they can pass between Android components as
 * a Parcelable. writeToParcel writes each field in a fixed order, and CalteViaDetailsCreator reads
 * them back in that same order. Each nullable collection or object is preceded by an int presence
 * flag, where 0 means null and 1 means the value follows.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CalteViaDetails(
    val dataSource: DataSource,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList2>?,
    val cardData: CardData2?,
    val paymentAmountData: PaymentAmountData,
    val totalLineNo: Int,
    val usageDetailList: List<UsageDetailList2>?,
    val paymentMethodChangeEnableFlag: Boolean,
    val csvDownloadEnableFlag: Boolean,
    val skipMonthlyTotal: Long?,
    val paymentYm: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by its name; on read, valueOf throws if the name matches no constant,
        // and the !! throws if the string is null.
        out.writeString(dataSource.name)
        out.writeInt(targetIndex)
        // Layout for a nullable list: the flag 0 alone, or the flag 1, then the size, then each
        // element. For example, two cards write 1, 2, card, card.
        if (holderCardList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(holderCardList.size)
            for (holderCard in holderCardList) {
                holderCard.writeToParcel(out, flags)
            }
        }
        if (cardData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cardData.writeToParcel(out, flags)
        }
        // paymentAmountData is non-null, so it is written with no flag and read back with no flag
        // check.
        paymentAmountData.writeToParcel(out, flags)
        out.writeInt(totalLineNo)
        if (usageDetailList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(usageDetailList.size)
            for (usageDetail in usageDetailList) {
                usageDetail.writeToParcel(out, flags)
            }
        }
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if (paymentMethodChangeEnableFlag) 1 else 0)
        out.writeInt(if (csvDownloadEnableFlag) 1 else 0)
        if (skipMonthlyTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(skipMonthlyTotal)
        }
        // writeString accepts null, so a null paymentYm needs no flag and comes back as null.
        out.writeString(paymentYm)
    }

    /**
     * Every read must match the write order exactly, because a Parcel has no field names and one
     * slip shifts all later values.
     */
    class CalteViaDetailsCreator : Parcelable.Creator<CalteViaDetails> {
        override fun createFromParcel(parcel: Parcel): CalteViaDetails {
            var holderCardList: ArrayList<HolderCardList2>? = null
            val dataSource = DataSource.valueOf(parcel.readString()!!)
            val targetIndex = parcel.readInt()
            if (parcel.readInt() != 0) {
                val holderCardCount = parcel.readInt()
                holderCardList = ArrayList<HolderCardList2>(holderCardCount)
                var index = 0
                // Reads exactly the written count of elements; a count of 0 yields an empty list,
                // not null.
                while (index != holderCardCount) {
                    holderCardList.add(HolderCardList2.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val cardData = if (parcel.readInt() == 0) null else CardData2.CREATOR.createFromParcel(parcel)
            val paymentAmountData = PaymentAmountData.CREATOR.createFromParcel(parcel)
            val totalLineNo = parcel.readInt()
            var usageDetailList: ArrayList<UsageDetailList2>? = null
            if (parcel.readInt() != 0) {
                val usageDetailCount = parcel.readInt()
                usageDetailList = ArrayList<UsageDetailList2>(usageDetailCount)
                var index = 0
                while (index != usageDetailCount) {
                    usageDetailList.add(UsageDetailList2.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // Kotlin evaluates arguments left to right, so these inline reads consume the two
            // flags, the skip total and paymentYm in the order they were written.
            return CalteViaDetails(dataSource, targetIndex, holderCardList, cardData, paymentAmountData, totalLineNo, usageDetailList, parcel.readInt() != 0, parcel.readInt() != 0, if (parcel.readInt() != 0) parcel.readLong() else null, parcel.readString())
        }

        override fun newArray(size: Int): Array<CalteViaDetails?> {
            return arrayOfNulls<CalteViaDetails>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalteViaDetails> = CalteViaDetailsCreator()
    }
}
