/*
 * Holds the card shown when a registered card is chosen at login, and parcels it as image URL,
 * number, optional index and kanji name, in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 登録カード選択時のカード情報
 */
data class LoginCardData(
        /**
         * カード画像URL
         *
         * カードのサムネイル画像URLが返却されます。
         */
        val cardImageUrl: String,

        /**
         * リンク用カード番号
         */
        val linkCardNo: Int,

        /**
         * リンク用カード番枝番
         */
        val linkCardIndex: Int?,

        /**
         * カード名称（漢字）
         *
         * カード名称（漢字）が返却されます。
         */
        val kanjiCardName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginCardData> {
            override fun createFromParcel(parcel: Parcel) = LoginCardData(
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<LoginCardData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardImageUrl)
        out.writeInt(linkCardNo)
        // A null index writes a single 0. A present index writes 1 and then the index itself as
        // the next int, so index 3 becomes 1, 3, which the reader decodes back to 3.
        val flag = if (linkCardIndex == null) {
            0
        } else {
            out.writeInt(1)
            linkCardIndex

        }
        out.writeInt(flag)
        out.writeString(kanjiCardName)
    }
}
