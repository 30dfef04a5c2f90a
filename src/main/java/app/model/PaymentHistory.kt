/*
 * Groups a list of detail menus, a FinalReturnInfo and two enable flags, and passes them through a
 * Parcel in a fixed order. The order is a count plus each menu, then the nested return info, then
 * the two flags as 1 or 0 ints. As a data class, it gets equality and hashing from its four
 * properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

 /**
 * 御利用履歴（口座振替／預金引落し）
 *
 * @property detailMenuList 利用明細一覧
 * @property finalReturnInfo 振替不能情報
 * @property bonusUsageEnableFlag ボーナス払い利用可能フラグ
 * @property skipUsageEnableFlag スキップ払い利用可能フラグ
 */
data class PaymentHistory(
    val detailMenuList: List<DetailMenuList2>,
    val finalReturnInfo: FinalReturnInfo,
    val bonusUsageEnableFlag: Boolean,
    val skipUsageEnableFlag: Boolean) : Parcelable {

    /**
     * The month group accepts only 01 to 12, and ^ anchors only the start of the string. With find
     * or containsMatchIn, any text may follow the trailing 01, while matches() still needs the
     * whole string to be exactly eight characters.
     */
    companion object {
        /** yyyyMM形式の年月の後ろに01が付与された文字列にマッチする正規表現パターン */
        @JvmField
        val yearMonthPattern = Regex("^\\d{4}(0[1-9]|1[0-2])01")

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistory> =
            object : Parcelable.Creator<PaymentHistory> {
            // Reads the count, the menus, the return info and the flags in the writer's order.
            // Each nested creator must consume exactly what its writeToParcel produced, or every
            // later read shifts.
            override fun createFromParcel(source: Parcel): PaymentHistory =
                PaymentHistory(
                    detailMenuList = List(source.readInt()) {
                        DetailMenuList2.CREATOR.createFromParcel(source)
                    },
                    finalReturnInfo = FinalReturnInfo.CREATOR.createFromParcel(source),
                    bonusUsageEnableFlag = (source.readInt() != 0),
                    skipUsageEnableFlag = (source.readInt() != 0)
                )
            override fun newArray(size: Int): Array<PaymentHistory?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.run {
            writeInt(detailMenuList.size)
            detailMenuList.forEach { element ->
                element.writeToParcel(out, flags)
            }
            finalReturnInfo.writeToParcel(
                out, flags)
            writeInt(if (bonusUsageEnableFlag) 1 else 0)
            writeInt(if (skipUsageEnableFlag) 1 else 0)
        }
    }
}
