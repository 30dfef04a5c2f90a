/*
 * Pairs a result code with a list of change menu entries. It parcels them as the string, then the
 * list size, then each entry written by the entry's own writeToParcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class VariousChangeJudgeData(
    val resultCode: String,
    val variousChangeMenuList: List<VariousChangeMenuList2>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(resultCode)
            // The size goes first so the reader knows how many entries follow. For example, two
            // entries write 2, then entry one, then entry two.
            writeInt(variousChangeMenuList.size)
            variousChangeMenuList.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VariousChangeJudgeData> {
            override fun createFromParcel(parcel: Parcel): VariousChangeJudgeData =
                VariousChangeJudgeData(
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) {
                        // Entries were written without a class header, so they are read with this
                        // CREATOR directly rather than through readParcelable.
                        VariousChangeMenuList2.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int): Array<VariousChangeJudgeData?> =
                arrayOfNulls(size)
        }
    }
}
