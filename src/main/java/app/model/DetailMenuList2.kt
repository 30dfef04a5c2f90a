/*
 * Holds one billing row (payment type, payment and closing dates, charge amount, and whether
 * detail lines exist) and parcels it by hand, with writeToParcel and createFromParcel kept in the
 * same field order. Derived getters turn the date strings into display values and decide whether
 * the amount needs confirming. isAmountHidden calls needsConfirmation, which in turn relies on
 * isChargeClosingYmdValid.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DetailMenuList2(
    val targetIndex: String,
    val paymentType: PaymentType,
    val actualPaymentYmd: String?,
    val chargeAmount: Long,
    val detailLineExistSign: Boolean,
    val customerChargeClosingYmd: String
) : Parcelable {
    /**
     * Each constant carries a code string, but the parcel stores the constant's name, not this
     * code.
     */
    enum class PaymentType(val code: String) {
        UNFIXED("1"),
        FIXED("2"),
        FIXED_BONUS("3"),
        FIXED_SKIP("4")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(targetIndex)
        // The enum travels as its name and is restored with valueOf in createFromParcel; a name
        // that matches no constant makes valueOf throw IllegalArgumentException.
        writeString(paymentType.name)
        writeString(actualPaymentYmd)
        writeLong(chargeAmount)
        writeInt(if (detailLineExistSign) 1 else 0)
        writeString(customerChargeClosingYmd)
    }

    companion object CREATOR : Parcelable.Creator<DetailMenuList2> {
        override fun createFromParcel(parcel: Parcel): DetailMenuList2 {
            return with(parcel) {
                DetailMenuList2(
                    readString()!!,
                    PaymentType.valueOf(readString()!!),
                    readString(),
                    readLong(),
                    readInt() != 0,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<DetailMenuList2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only for an 8-character closing date that also matches PaymentHistory.yearMonthPattern;
     * any other length gives false without running the pattern. Because needsConfirmation ORs this
     * in, a valid closing date makes it return true whatever the amount or payment type.
     */
    val isChargeClosingYmdValid: Boolean
        get() = when (customerChargeClosingYmd.length == 8) {
            true -> PaymentHistory.yearMonthPattern.matches(customerChargeClosingYmd)
            false -> false
        }

    /**
     * 確認必要フラグ
     */
    fun needsConfirmation(monthlyBonusOnlyFlag: Boolean): Boolean = (paymentType == PaymentType.UNFIXED
            && detailLineExistSign && chargeAmount == 0L)
            || (monthlyBonusOnlyFlag && detailLineExistSign && chargeAmount == 0L)
            || isChargeClosingYmdValid

    /**
     * 請求日を年月に変換
     *
     * @param ifEmpty 8桁でない場合に代わりに返す文字列
     */
    fun toYearMonth(ifEmpty: String = ""): String = if (customerChargeClosingYmd.length == 8)
        /**
         * Keeps the first six characters; for example, "12345678" gives "123456".
         */
        customerChargeClosingYmd.substring(0..5)
    else
        ifEmpty

    /**
     * Falls back to the closing date only when actualPaymentYmd is null; an empty string is
     * returned unchanged.
     */
    val paymentYmdOrClosingYmd: String
        get() = actualPaymentYmd ?: customerChargeClosingYmd

    val displayPaymentYmd: String
        get() = when {
            // Branch order matters. The first two branches cover a null or empty payment date,
            // trimming the closing date to six characters when it matches the pattern and
            // otherwise returning it whole. The last two branches apply the same rule to the
            // payment date, which is known to be non-null by then.
            actualPaymentYmd.isNullOrEmpty() && PaymentHistory.yearMonthPattern.matches(customerChargeClosingYmd)
            -> customerChargeClosingYmd.substring(0..5)
            actualPaymentYmd.isNullOrEmpty()
            -> customerChargeClosingYmd
            PaymentHistory.yearMonthPattern.matches(actualPaymentYmd)
            -> actualPaymentYmd?.substring(0..5).orEmpty()
            else
            -> actualPaymentYmd
        }

    /**
     * 消費明細がない場合、chargeAmountの値を0にする
     *
     */
    val effectiveChargeAmount: Long
        get() = if (detailLineExistSign) chargeAmount else 0

    /**
     * Whether a row shows a hyphen instead of its amount: the amount still needs confirming and the
     * details behind it may not be shown.
     */
    fun isAmountHidden(showDetail: Boolean): Boolean = !showDetail && needsConfirmation(false)

    /**
     * Structural equality over all six fields; a null actualPaymentYmd matches only another null.
     */
    override fun equals(other: Any?): Boolean = this === other || other is DetailMenuList2
            && targetIndex == other.targetIndex
            && paymentType == other.paymentType
            && actualPaymentYmd == other.actualPaymentYmd
            && chargeAmount == other.chargeAmount
            && detailLineExistSign == other.detailLineExistSign
            && customerChargeClosingYmd == other.customerChargeClosingYmd

    /**
     * Folds the fields with a 31 multiplier in constructor order, where a null payment date adds 0
     * and the boolean adds 1 or 0, keeping the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = targetIndex.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + (actualPaymentYmd?.hashCode() ?: 0)
        result = 31 * result + chargeAmount.hashCode()
        result = 31 * result + (if (detailLineExistSign) 1 else 0)
        result = 31 * result + customerChargeClosingYmd.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailMenuList(" +
                "targetIndex=$targetIndex," +
                " paymentType=$paymentType," +
                " actualPaymentYmd=$actualPaymentYmd," +
                " chargeAmount=$chargeAmount," +
                " detailLineExistSign=$detailLineExistSign," +
                " customerChargeClosingYmd=$customerChargeClosingYmd)"
    }
}
