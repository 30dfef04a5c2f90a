/*
 * Wraps a list of DebitOverdraftDetail items and moves it across a Parcel. writeToParcel writes
 * the item count and then each item, and createFromParcel reads them back in that same order to
 * rebuild the list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DebitOverdraftHistory(
    val detailMenuList : List<DebitOverdraftDetail>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DebitOverdraftHistory) {
            return false
        }
        // List equality compares the elements pairwise and in order.
        if (detailMenuList != other.detailMenuList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return detailMenuList.hashCode()
    }

    override fun toString(): String {
        return "DebitOverdraftHistory(" +
                "detailMenuList=$detailMenuList" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first because createFromParcel relies on it to know how many detail
        // records to read. An empty list writes only 0.
        dest.writeInt(detailMenuList.size)
        detailMenuList.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebitOverdraftHistory> {
            override fun createFromParcel(parcel: Parcel): DebitOverdraftHistory {
                return DebitOverdraftHistory(
                    mutableListOf<DebitOverdraftDetail>().let { list ->
                        repeat(parcel.readInt()) {
                            // Each read is handed to DebitOverdraftDetail.CREATOR, which must
                            // consume exactly what its writeToParcel wrote, or every record after
                            // it is read from the wrong position.
                            list.add(DebitOverdraftDetail.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<DebitOverdraftHistory?> = arrayOfNulls(size)
        }
    }
}
