/*
 * Wraps a list of DebitDetailMenu entries and sends it through a Parcel as a count followed by
 * each entry's own parcel form. The reader rebuilds a list of that length by calling
 * DebitDetailMenu.CREATOR once per entry. Equality and hashing defer to the list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

 /**
 * 口座振替御利用履歴
 *
 * @property detailMenuList 利用明細一覧
 */
class DebitPaymentHistory(
    val detailMenuList: List<DebitDetailMenu>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebitPaymentHistory) return false

        if (detailMenuList != other.detailMenuList) return false

        return true
    }

    override fun hashCode(): Int {
        return detailMenuList.hashCode()
    }

    override fun toString(): String {
        return "DebitPaymentHistory(detailMenuList=$detailMenuList)"
    }

    companion object {
        /**
         * 生成と復元をするためのオブジェクト
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DebitPaymentHistory> = object : Parcelable.Creator<DebitPaymentHistory> {
            override fun createFromParcel(source: Parcel): DebitPaymentHistory {
                return DebitPaymentHistory(
                    List<DebitDetailMenu>(source.readInt()) {
                        DebitDetailMenu.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<DebitPaymentHistory?> {
                // 配列を作成して返す
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The size must come first, because the reader needs it to know how many entries to
            // pull before anything else.
            writeInt(detailMenuList.size)
            detailMenuList.forEach(action = { element ->
                element.writeToParcel(out, flags)
            })
        }
    }
}
