/*
 * Moves one recommendation entry, four strings and a SingleFlag, through a Parcel, and reads the
 * fields back in the order they were written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class RecommendList2(
    val title: String,
    val explainText: String,
    val thumbnailImageUrl: String,
    val linkClass: SingleFlag,
    val linkUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendList2> = object : Parcelable.Creator<RecommendList2> {
            // Unlike the strings, linkClass goes through writeParcelable, which records its class,
            // so reading it needs a class loader. A null from any of these reads throws at its !!
            // instead of building a partial object.
            override fun createFromParcel(parcel: Parcel): RecommendList2 =
                RecommendList2(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<SingleFlag>(RecommendList2::class.java.classLoader)!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<RecommendList2?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(explainText)
        out.writeString(thumbnailImageUrl)
        out.writeParcelable(linkClass, flags)
        out.writeString(linkUrl)
    }
}
