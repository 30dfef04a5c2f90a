/*
 * Holds one card usage detail line, parcels it, and exposes it through Measurements. Those getters
 * derive a time from the usage-month string and an order from whichever DateFormatKind pattern
 * that string matches. writeToParcel and the creator share a hand-built format: every nullable
 * non-string field is preceded by a 0/1 presence int, the description list carries its size, and
 * enums carry their names. Both sides use one fixed order, so any change must be mirrored on each.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.state.DateFormatKind
import app.auth.state.Measurements
import java.util.regex.Pattern

data class UsageDetailList2(
        // 行（連番）
        val lineCount: Int,
        // 利用カード番号
        val usageCardNo: String? = null,
        // 本会員カード管理用連番
        val holderCardSeq: Int? = null,
        // ヘッド連番
        val headSeq: Int? = null,
        // ご利用年月
        val usageListDate: String,
        // ご利用年月日
        val usageDetailDate: String,
        // 利用先チェーン・契約会社名
        val franchiseName: String,
        // ご利用金額
        val usageAmount: Long? = null,
        // お支払い金額
        val paymentAmount: Long? = null,
        // 通貨識別
        val currentNo: String,
        // 支払区分（略称）
        val paymentMethodAbbreviation: String,
        // 支払区分
        val paymentMethodName: String,
        // 訂正記号
        val correctionSign: String,
        // 内容
        val descriptionList: List<UsageDescription>? = null,
        // 備考
        val remark: String,
        // 明細行種別
        val detailLineClass: String? = null,
        // ご請求（お支払い）年月日
        val paymentDate: String? = null,
        // 内外区分
        val domesticForeignDivision: RegionScope? = null,
        // 支払区分（種別）
        val paymentMethodDivision: CardUsageType? = null
) : Parcelable, Measurements {

    /**
     * Parsed from usageListDate through DateFormatKind.parseDateValue on every read.
     */
    override val startTime: Long
        get() = DateFormatKind.parseDateValue(usageListDate)

    /**
     * Returns the payment amount. When it is null, the fallback Long.MIN_VALUE + 1 is smaller than
     * any present amount except Long.MIN_VALUE.
     */
    override val endTime: Long
        get() = paymentAmount ?: (Long.MIN_VALUE + 1)

    override val index: Int
        get() = lineCount

    // ご利用年月に最初に一致した日付形式の順序（一致なしは Int.MIN_VALUE + 1）
    override val order: Int
        get() = DateFormatKind.values().firstOrNull {
            // matches() requires the whole usageListDate to fit the pattern. Constants are tried
            // in values() declaration order, and the first match wins.
            Pattern.compile(it.pattern).matcher(usageListDate).matches()
        }?.order ?: (Int.MIN_VALUE + 1)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable Int, Long, list or enum is written as a presence int, followed by the value only
     * when present. For example, holderCardSeq = 5 writes 1 then 5, while null writes just 0.
     * Strings need no flag because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(lineCount)
            writeString(usageCardNo)
            if (holderCardSeq == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(holderCardSeq)
            }
            if (headSeq == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(headSeq)
            }
            writeString(usageListDate)
            writeString(usageDetailDate)
            writeString(franchiseName)
            if (usageAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(usageAmount)
            }
            if (paymentAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(paymentAmount)
            }
            writeString(currentNo)
            writeString(paymentMethodAbbreviation)
            writeString(paymentMethodName)
            writeString(correctionSign)
            if (descriptionList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size precedes the items so the reader knows how many records to pull. An
                // empty list writes 1 then 0 and reads back as an empty list, not null.
                writeInt(descriptionList.size)
                descriptionList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeString(remark)
            writeString(detailLineClass)
            writeString(paymentDate)
            if (domesticForeignDivision == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enum constants travel by name. On read, valueOf throws IllegalArgumentException
                // if the name matches no current constant.
                writeString(domesticForeignDivision.name)
            }
            if (paymentMethodDivision == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(paymentMethodDivision.name)
            }
        }
    }

    private class UsageDetailListCreator : Parcelable.Creator<UsageDetailList2> {

        /**
         * Non-null String fields are read with !!, so a null in any of them throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): UsageDetailList2 =
                source.run {

                    // Arguments are evaluated left to right, so reads line up with writeToParcel.
                    // In if (readInt() == 0) null else readInt(), the first call reads the flag
                    // and the second reads the value.
                    UsageDetailList2(
                            lineCount = readInt(),
                            usageCardNo = readString(),
                            holderCardSeq = if (readInt() == 0) null else readInt(),
                            headSeq = if (readInt() == 0) null else readInt(),
                            usageListDate = readString()!!,
                            usageDetailDate = readString()!!,
                            franchiseName = readString()!!,
                            usageAmount = if (readInt() == 0) null else readLong(),
                            paymentAmount = if (readInt() == 0) null else readLong(),
                            currentNo = readString()!!,
                            paymentMethodAbbreviation = readString()!!,
                            paymentMethodName = readString()!!,
                            correctionSign = readString()!!,
                            descriptionList = if (readInt() == 0) null else List(readInt()) {
                                // Each item is read in place from the same parcel, which advances
                                // its position. List(n) builds exactly the number of items
                                // written.
                                UsageDescription.CREATOR.createFromParcel(this)
                            },
                            remark = readString()!!,
                            detailLineClass = readString(),
                            paymentDate = readString(),
                            domesticForeignDivision =
                            if (readInt() == 0) {
                                null
                            } else {
                                RegionScope.valueOf(readString()!!)

                            },
                            paymentMethodDivision =
                            if (readInt() == 0) {
                                null
                            } else {
                                CardUsageType.valueOf(readString()!!)
                            }
                    )
                }

        override fun newArray(size: Int): Array<UsageDetailList2?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UsageDetailList2> = UsageDetailListCreator()

    }

}
