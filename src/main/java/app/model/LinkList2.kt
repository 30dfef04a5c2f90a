/*
 * Pairs a link title with its URL and passes them through a Parcel as two strings, title first.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LinkList2(
    val linkTitle: String,
    val linkUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkList2> = LinkListCreator()
    }

    private class LinkListCreator : Parcelable.Creator<LinkList2> {
        /**
         * Reads title then URL; a null string in the parcel throws at the !! assertion.
         */
        override fun createFromParcel(source: Parcel): LinkList2 = LinkList2(source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<LinkList2?> = arrayOfNulls(size)
    }

    /**
     * The custom text labels the pair LinkList rather than using the class name.
     */
    override fun toString(): String = "LinkList(linkTitle=$linkTitle, linkUrl=$linkUrl)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linkTitle)
        dest.writeString(linkUrl)
    }
}
