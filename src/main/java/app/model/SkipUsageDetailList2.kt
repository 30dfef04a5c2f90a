/*
 * Groups a payment-month string, a monthly total and a list of usage details, and flattens them
 * into a Parcel as string, long, list size, then each item. The creator reads in that same order
 * and rebuilds the list as a mutable list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SkipUsageDetailList2(
    val paymentYm: String,
    val skipMonthlyTotal: Long,
    val usageDetailLists: List<UsageDetailList2>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkipUsageDetailList2> = SkipUsageDetailListCreator()
    }

    private class SkipUsageDetailListCreator : Parcelable.Creator<SkipUsageDetailList2> {
        /**
         * The list is non-null, so no presence flag is stored; a stored size of 0 reads back as an
         * empty list.
         */
        override fun createFromParcel(source: Parcel): SkipUsageDetailList2 = SkipUsageDetailList2(source.readString()!!, source.readLong(), mutableListOf<UsageDetailList2>().apply { val size = source.readInt(); for (i in 0 until size) { val item = UsageDetailList2.CREATOR.createFromParcel(source); add(item) } })
        override fun newArray(size: Int): Array<SkipUsageDetailList2?> = arrayOfNulls(size)
    }

    override fun toString(): String =
        "SkipUsageDetailList(paymentYm=$paymentYm, skipMonthlyTotal=$skipMonthlyTotal, usageDetailLists=$usageDetailLists)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentYm)
        dest.writeLong(skipMonthlyTotal)
        // The size goes first so the creator knows how many items follow.
        dest.writeInt(usageDetailLists.size)
        for (it in usageDetailLists) {
            it.writeToParcel(dest, flags)
        }
    }
}
