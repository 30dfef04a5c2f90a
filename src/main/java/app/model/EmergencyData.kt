/*
 * Holds one emergency notice as a Parcelable: its date string, title, text, a list of links and an
 * unread flag. writeToParcel and EmergencyDataCreator handle the fields in the same fixed order.
 * The link list is written as a count followed by each link.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class EmergencyData(
    val notificationYmd: String,
    val title: String,
    val text: String,
    val linkList: List<LinkList2>,
    val unreadSign: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notificationYmd)
        out.writeString(title)
        out.writeString(text)
        // The list is non-null, so it has no presence flag; an empty list writes 0 and reads back
        // as an empty list.
        out.writeInt(linkList.size)
        for (link in linkList) {
            link.writeToParcel(out, flags)
        }
        out.writeInt(if (unreadSign) 1 else 0)
    }

    class EmergencyDataCreator : Parcelable.Creator<EmergencyData> {
        override fun createFromParcel(parcel: Parcel): EmergencyData {
            // All three strings are required; the !! throws if any of them was written as null.
            val notificationYmd = parcel.readString()!!
            val title = parcel.readString()!!
            val text = parcel.readString()!!
            val linkCount = parcel.readInt()
            val linkList = ArrayList<LinkList2>(linkCount)
            var index = 0
            while (index != linkCount) {
                linkList.add(LinkList2.CREATOR.createFromParcel(parcel))
                index++
            }
            // The unread flag is read last, matching its place after the links on write.
            return EmergencyData(notificationYmd, title, text, linkList, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EmergencyData?> {
            return arrayOfNulls<EmergencyData>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyData> = EmergencyDataCreator()
    }
}
