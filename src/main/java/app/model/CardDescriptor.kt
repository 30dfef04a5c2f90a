/*
 * Pairs card content with its initial vector and parcels both as strings, initial vector first,
 * then content, read back in the same order. Both default to empty rather than null, and the
 * creator's !! throws if either string arrives as null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class CardDescriptor(
        // 初期ベクトル
        val initialVector: String = "",
        // カード情報
        val content: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(initialVector)
        parcel.writeString(content)
    }

    private class CardDescriptorCreator : Parcelable.Creator<CardDescriptor> {

        override fun createFromParcel(source: Parcel): CardDescriptor =
                source.run {
                    CardDescriptor(
                            initialVector = readString()!!,
                            content = readString()!!
                    )
                }

        override fun newArray(size: Int): Array<CardDescriptor?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardDescriptor> = CardDescriptorCreator()

    }
}
