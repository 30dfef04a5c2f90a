/*
 * Represents one usage line of a payment history and can be built from two source shapes. One is a
 * UsageDetailList2 joined to a holder-card list; the other is a LastUsageDetailList2 that carries
 * its own card number and contractor name. Both constructors copy the shared fields one to one,
 * and only the first can fill paymentDate. Parcel support writes fourteen fields in declaration
 * order, with the nullable amounts and the description list each preceded by a presence int.
 * CREATOR reads them back in that same order, so the writer and the reader must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

 /**
 * 御利用履歴（口座振替／預金引落し）の詳細
 *
 * @property usageCardNo 利用カード番号
 * @property contractorName 利用者名
 * @property usageListDate 利用年月日
 * @property usageDetailDate 取り扱い年月日
 * @property franchiseName 利用店名
 * @property usageAmount 利用金額
 * @property paymentAmount 今回請求額
 * @property currentNo  現在回数
 * @property paymentMethodAbbreviation 支払い区分略称
 * @property paymentMethodName 支払い区分名称
 * @property correctionSign 照合フラグ
 * @property descriptionList  各種補足情報詳細
 * @property remark 備考
 * @property paymentDate 支払い日
 */
class IndividualPayment(
    val usageCardNo: String?,
    val contractorName: String?,
    val usageListDate: String,
    val usageDetailDate: String,
    val franchiseName: String,
    val usageAmount: Long?,
    val paymentAmount: Long?,
    val currentNo: String,
    val paymentMethodAbbreviation: String,
    val paymentMethodName: String,
    val correctionSign: String,
    val descriptionList: List<UsageDescription>?,
    val remark: String,
    val paymentDate: String?
 ) : Parcelable {

    /**
     * Finds the holder card whose holderCardSeq equals the detail's, searching the list once for
     * the card number and once for the contractor name. A null list gives null for both. A
     * non-null list with no matching card makes first throw NoSuchElementException, so callers
     * must pass a list that contains the detail's card. If several cards share the sequence, the
     * first in list order is used.
     */
    constructor(
        usageDetail: UsageDetailList2,
        list: List<HolderCardList2>?) : this(
        usageCardNo = list?.first { it.holderCardSeq == usageDetail.holderCardSeq }?.cardNo,
        contractorName = list?.first { it.holderCardSeq == usageDetail.holderCardSeq }?.contractorName,
        usageListDate = usageDetail.usageListDate,
        usageDetailDate = usageDetail.usageDetailDate,
        franchiseName = usageDetail.franchiseName,
        usageAmount = usageDetail.usageAmount,
        paymentAmount = usageDetail.paymentAmount,
        currentNo = usageDetail.currentNo,
        paymentMethodAbbreviation = usageDetail.paymentMethodAbbreviation,
        paymentMethodName = usageDetail.paymentMethodName,
        correctionSign = usageDetail.correctionSign,
        descriptionList = usageDetail.descriptionList,
        remark = usageDetail.remark,
        paymentDate = usageDetail.paymentDate
    )

    /**
     * A line of the latest usage report, which has no holder card list and no payment date.
     */
    constructor(lastUsage: LastUsageDetailList2) : this(
        usageCardNo = lastUsage.usageCardNo,
        contractorName = lastUsage.contractorName,
        usageListDate = lastUsage.usageListDate,
        usageDetailDate = lastUsage.usageDetailDate,
        franchiseName = lastUsage.franchiseName,
        usageAmount = lastUsage.usageAmount,
        paymentAmount = lastUsage.paymentAmount,
        currentNo = lastUsage.currentNo,
        paymentMethodAbbreviation = lastUsage.paymentMethodAbbreviation,
        paymentMethodName = lastUsage.paymentMethodName,
        correctionSign = lastUsage.correctionSign,
        descriptionList = lastUsage.descriptionList,
        remark = lastUsage.remark,
        paymentDate = null
    )

    /**
     * Compares every field, with descriptionList compared by content. A line built from
     * LastUsageDetailList2 always has a null paymentDate, so it equals one built from
     * UsageDetailList2 only if that one's paymentDate is also null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndividualPayment) return false

        if (usageCardNo != other.usageCardNo) return false
        if (contractorName != other.contractorName) return false
        if (usageListDate != other.usageListDate) return false
        if (usageDetailDate != other.usageDetailDate) return false
        if (franchiseName != other.franchiseName) return false
        if (usageAmount != other.usageAmount) return false
        if (paymentAmount != other.paymentAmount) return false
        if (currentNo != other.currentNo) return false
        if (paymentMethodAbbreviation != other.paymentMethodAbbreviation) return false
        if (paymentMethodName != other.paymentMethodName) return false
        if (correctionSign != other.correctionSign) return false
        if (descriptionList != other.descriptionList) return false
        if (remark != other.remark) return false
        if (paymentDate != other.paymentDate) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 step, using 0 for each null
     * field, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = usageCardNo?.hashCode() ?: 0
        result = 31 * result + (contractorName?.hashCode() ?: 0)
        result = 31 * result + usageListDate.hashCode()
        result = 31 * result + usageDetailDate.hashCode()
        result = 31 * result + franchiseName.hashCode()
        result = 31 * result + (usageAmount?.hashCode() ?: 0)
        result = 31 * result + (paymentAmount?.hashCode() ?: 0)
        result = 31 * result + currentNo.hashCode()
        result = 31 * result + paymentMethodAbbreviation.hashCode()
        result = 31 * result + paymentMethodName.hashCode()
        result = 31 * result + correctionSign.hashCode()
        result = 31 * result + (descriptionList?.hashCode() ?: 0)
        result = 31 * result + remark.hashCode()
        result = 31 * result + (paymentDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IndividualPayment(usageCardNo=$usageCardNo, contractorName=$contractorName, usageListDate=$usageListDate, usageDetailDate=$usageDetailDate, franchiseName=$franchiseName, usageAmount=$usageAmount, paymentAmount=$paymentAmount, currentNo=$currentNo, paymentMethodAbbreviation=$paymentMethodAbbreviation, paymentMethodName=$paymentMethodName, correctionSign=$correctionSign, descriptionList=$descriptionList, remark=$remark, paymentDate=$paymentDate)"
    }

    companion object {
        /**
         * 生成と復元をするためのオブジェクト
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IndividualPayment> = object : Parcelable.Creator<IndividualPayment> {
            // Reads in exactly the order writeToParcel writes. The !! on the non-null String
            // fields relies on their types, which keep the writer from storing null there.
            override fun createFromParcel(source: Parcel): IndividualPayment {
                return IndividualPayment(
                    usageCardNo = source.readString(),
                    contractorName = source.readString(),
                    usageListDate = source.readString()!!,
                    usageDetailDate = source.readString()!!,
                    franchiseName = source.readString()!!,
                    usageAmount = when(source.readInt()) {
                        // A presence int of 0 means the amount was null and no Long follows. Any
                        // other value means a Long follows and is read next.
                        0 -> null
                        else -> source.readLong()
                    },
                    paymentAmount = when(source.readInt()) {
                        // Uses the same presence scheme as usageAmount and is read immediately
                        // after it.
                        0 -> null
                        else -> source.readLong()
                    },
                    currentNo = source.readString()!!,
                    paymentMethodAbbreviation = source.readString()!!,
                    paymentMethodName = source.readString()!!,
                    correctionSign = source.readString()!!,
                    descriptionList = when(source.readInt()) {
                        // The description list has two levels: a presence int, then a size, then
                        // that many UsageDescription entries. For example, null reads [0], an
                        // empty list reads [1, 0], and two entries read [1, 2, first, second].
                        0 -> null
                        else -> List<UsageDescription>(source.readInt()) {
                            UsageDescription.CREATOR.createFromParcel(source)
                        }
                    },
                    remark = source.readString()!!,
                    paymentDate = source.readString()
                )
            }

            override fun newArray(size: Int): Array<IndividualPayment?> {
                // 配列を作成して返す
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly, because Parcel.writeString accepts null. The nullable Longs
     * and the list have no null form of their own, so each gets a leading presence int.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.run {
            writeString(usageCardNo)
            writeString(contractorName)
            writeString(usageListDate)
            writeString(usageDetailDate)
            writeString(franchiseName)
            // For example, a usageAmount of 1200 writes [1, 1200] and null writes [0]. The
            // reader's when on the first int depends on this pairing.
            usageAmount.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            paymentAmount.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            writeString(currentNo)
            writeString(paymentMethodAbbreviation)
            writeString(paymentMethodName)
            writeString(correctionSign)
            descriptionList.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The size goes before the elements so the reader knows how many
                    // UsageDescription entries to create.
                    writeInt(it.size)
                    it.forEach(action = { element ->
                        element.writeToParcel(out, flags)
                    })
                }
            }
            writeString(remark)
            writeString(paymentDate)
        }
    }
}
