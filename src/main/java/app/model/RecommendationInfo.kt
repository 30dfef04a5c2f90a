/*
 * Models one recommendation message, with read and deleted flags, an optional delivery date and a
 * link target, and makes it Parcelable. writeToParcel and RecommendationInfoCreator must keep the
 * same field order: strings, booleans stored as ints, the link as a nested Parcelable, and the
 * date through Java serialization. LinkType has two data classes, WebView and Browser, each
 * carrying a url and its own CREATOR, so the concrete kind of link survives the round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * おすすめ情報
 *
 * @property id ID
 * @property webOneCode WEBOneCode
 * @property message メッセージ内容
 * @property hasRead 開封済みフラグ
 * @property linkType リンク種別
 * @property deliveryDate 配信日
 * @property isDeleted 削除済みフラグ
 */
data class RecommendationInfo(
    val id: String,
    val webOneCode: String?,
    val message: String,
    val hasRead: Boolean,
    val linkType: LinkType,
    val deliveryDate: Date?,
    val isDeleted: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(webOneCode)
            writeString(message)
            // True is written as 1 and false as 0; the creator treats any non-zero int as true.
            writeInt(if (hasRead) 1 else 0)
            // writeParcelable stores the concrete class name ahead of the object's own data, which
            // lets the reader pick WebViewCreator or BrowserCreator.
            writeParcelable(linkType, flags)
            // Date is Serializable; a null date goes out as null and comes back as null, which the
            // nullable cast below accepts.
            writeSerializable(deliveryDate)
            writeInt(if (isDeleted) 1 else 0)
        }
    }

    class RecommendationInfoCreator : Parcelable.Creator<RecommendationInfo> {
        /**
         * Reads in exactly the write order; id, message and linkType use !!, so a null in any of
         * those slots throws here.
         */
        override fun createFromParcel(parcel: Parcel) = RecommendationInfo(
            id = parcel.readString()!!,
            webOneCode = parcel.readString(),
            message = parcel.readString()!!,
            hasRead = parcel.readInt() != 0,
            linkType = parcel.readParcelable<LinkType>(RecommendationInfo::class.java.classLoader)!!,
            deliveryDate = parcel.readSerializable() as Date?,
            isDeleted = parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<RecommendationInfo>(size)
    }

    /**
     * readParcelable finds each implementation through its static CREATOR, so a new kind of link
     * needs its own creator like the two below.
     */
    interface LinkType : Parcelable {
        /**
         * The parcel holds only the url, so one readString rebuilds the object.
         */
        data class WebView(val url: String) : LinkType {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
            class WebViewCreator : Parcelable.Creator<WebView> {
                override fun createFromParcel(parcel: Parcel) = WebView(
                    url = parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<WebView>(size)
            }

            override fun toString() = "WebView(url=$url)"

            companion object {
                @JvmField
                val CREATOR = WebViewCreator()
            }
        }

        data class Browser(val url: String) : LinkType {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
            class BrowserCreator : Parcelable.Creator<Browser> {
                override fun createFromParcel(parcel: Parcel) = Browser(
                    url = parcel.readString()!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Browser>(size)
            }

            override fun toString() = "Browser(url=$url)"

            companion object {
                @JvmField
                val CREATOR = BrowserCreator()
            }
        }

        companion object {
            const val defaultValue = 0
        }
    }

    companion object {
        @JvmField
        val CREATOR = RecommendationInfoCreator()
    }
}
