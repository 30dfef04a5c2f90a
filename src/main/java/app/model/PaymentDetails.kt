/*
 * Bundles payment data and passes it through a Parcel: source, selected index, card holders, card
 * data, amounts, header and usage rows, a line total and three flags. writeToParcel lays the
 * fields down in declaration order, putting a 0/1 presence marker before every nullable value and
 * a size before every list. createFromParcel reads them back in exactly that order. Nested types
 * serialize themselves through their own writeToParcel and CREATOR, so those formats must stay
 * paired as well.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class PaymentDetails(
    val dataSource: DataSource,
    val targetIndex: Int,
    val holderCardList: List<HolderCardList2>?,
    val cardData: CardData2?,
    val paymentAmountData: PaymentAmountData,
    val headList: List<HeadList2>?,
    val totalLineNo: Int,
    val usageDetailList: List<UsageDetailList2>?,
    val newUsageAmountTotal: NewUsageAmountTotal2?,
    val paymentMethodChangeEnableFlag: Boolean,
    val pdfDownloadEnableFlag: Boolean?,
    val csvDownloadEnableFlag: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentDetails) {
            return false
        }
        if (dataSource != other.dataSource) {
            return false
        }
        if (targetIndex != other.targetIndex) {
            return false
        }
        if (holderCardList != other.holderCardList) {
            return false
        }
        if (cardData != other.cardData) {
            return false
        }
        if (paymentAmountData != other.paymentAmountData) {
            return false
        }
        if (headList != other.headList) {
            return false
        }
        if (totalLineNo != other.totalLineNo) {
            return false
        }
        if (usageDetailList != other.usageDetailList) {
            return false
        }
        if (newUsageAmountTotal != other.newUsageAmountTotal) {
            return false
        }
        if (paymentMethodChangeEnableFlag != other.paymentMethodChangeEnableFlag) {
            return false
        }
        if (pdfDownloadEnableFlag != other.pdfDownloadEnableFlag) {
            return false
        }
        if (csvDownloadEnableFlag != other.csvDownloadEnableFlag) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = dataSource.hashCode()
        // Int fields are added as their raw value, and the non-null Booleans as 1 or 0. The
        // nullable pdfDownloadEnableFlag uses Boolean.hashCode, and 0 when null.
        result = 31 * result + targetIndex
        result = 31 * result + (holderCardList?.hashCode() ?: 0)
        result = 31 * result + (cardData?.hashCode() ?: 0)
        result = 31 * result + (paymentAmountData.hashCode())
        result = 31 * result + (headList?.hashCode() ?: 0)
        result = 31 * result + totalLineNo
        result = 31 * result + (usageDetailList?.hashCode() ?: 0)
        result = 31 * result + (newUsageAmountTotal?.hashCode() ?: 0)
        result = 31 * result + (if (paymentMethodChangeEnableFlag) 1 else 0)
        result = 31 * result + (pdfDownloadEnableFlag?.hashCode() ?: 0)
        result = 31 * result + (if (csvDownloadEnableFlag) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PaymentDetails(" +
                "dataSource=$dataSource, " +
                "targetIndex=$targetIndex, " +
                "holderCardList=$holderCardList, " +
                "cardData=$cardData, " +
                "paymentAmountData=$paymentAmountData, " +
                "headList=$headList, " +
                "totalLineNo=$totalLineNo, " +
                "usageDetailList=$usageDetailList, " +
                "newUsageAmountTotal=$newUsageAmountTotal, " +
                "paymentMethodChangeEnableFlag=$paymentMethodChangeEnableFlag, " +
                "pdfDownloadEnableFlag=$pdfDownloadEnableFlag, " +
                "csvDownloadEnableFlag=$csvDownloadEnableFlag" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name and restored with valueOf, which throws
        // IllegalArgumentException for a name it does not recognize.
        dest.writeString(dataSource.name)
        dest.writeInt(targetIndex)
        // A present list writes 1, then its size, then each element. For example, two holder cards
        // write 1, 2 and then the two records, while null writes only 0. An empty list writes 1
        // and then 0, so it comes back as empty rather than null.
        holderCardList?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: let {
            dest.writeInt(0)
        }
        // Nullable single objects get only the marker before their own body, with no size.
        cardData?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: let {
            dest.writeInt(0)
        }
        // paymentAmountData is non-null and is written without a marker, so the reader must not
        // expect one at this point.
        paymentAmountData.writeToParcel(dest, flags)
        headList?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: let {
            dest.writeInt(0)
        }
        dest.writeInt(totalLineNo)
        usageDetailList?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach {
                it.writeToParcel(dest,flags)
            }
        } ?: let {
            dest.writeInt(0)
        }
        newUsageAmountTotal?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: let {
            dest.writeInt(0)
        }
        // Booleans travel as ints: 1 for true and 0 for false.
        dest.writeInt(if (paymentMethodChangeEnableFlag) { 1 } else { 0 })
        // When present, this flag takes two ints, the marker 1 and then the value, so true writes
        // 1,1 and false writes 1,0. When null it writes a single 0.
        pdfDownloadEnableFlag?.apply {
            dest.writeInt(1)
            dest.writeInt(if (this) { 1 } else { 0 })
        } ?: let {
            dest.writeInt(0)
        }
        dest.writeInt(if (csvDownloadEnableFlag) { 1 } else { 0 })
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(parcel: Parcel): PaymentDetails = PaymentDetails(
                dataSource = DataSource.valueOf(parcel.readString()!!),
                targetIndex = parcel.readInt(),
                holderCardList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<HolderCardList2>(size).also {
                        repeat(size) { _ ->
                            it.add(HolderCardList2.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                cardData = if (parcel.readInt() == 0) {
                    null
                } else {
                    CardData2.CREATOR.createFromParcel(parcel)
                },
                paymentAmountData = PaymentAmountData.CREATOR.createFromParcel(parcel),
                headList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<HeadList2>(size).also {
                        repeat(size) { _ ->
                            it.add(HeadList2.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                totalLineNo = parcel.readInt(),
                usageDetailList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<UsageDetailList2>(size).also {
                        repeat(size) { _ ->
                            it.add(UsageDetailList2.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                newUsageAmountTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    NewUsageAmountTotal2.CREATOR.createFromParcel(parcel)
                },
                paymentMethodChangeEnableFlag = parcel.readInt() != 0,
                pdfDownloadEnableFlag = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                csvDownloadEnableFlag = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
        }
    }
}
