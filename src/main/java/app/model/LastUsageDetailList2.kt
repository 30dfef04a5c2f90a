/*
 * Carries one usage-detail line across Parcel boundaries with hand-written parceling.
 * writeToParcel and the CREATOR handle the same fields in the same order. Enums travel as their
 * names, while nullable amounts and the description list go behind an int presence flag. Nested
 * descriptions use their own parceling. Reading depends on this exact sequence, so adding or
 * moving a field means changing both sides together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of the latest usage details; unlike [UsageDetailList2] each line carries its own data
 * source and confirm status.
 */
data class LastUsageDetailList2(
        // 行（連番）
        val lineCount: Int,
        // MQ/DB区分
        val dataSource: DataSource,
        // 明細表示区分
        val confirmStatus: ConfirmStatus,
        // 利用カード番号
        val usageCardNo: String? = null,
        // 契約者氏名
        val contractorName: String? = null,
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
        // 内外区分
        val domesticForeignDivision: RegionScope? = null,
        // 支払区分（種別）
        val paymentMethodDivision: CardUsageType? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; nullable values are written behind a
     * 0/1 presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(lineCount)
            writeString(dataSource.name)
            writeString(confirmStatus.name)
            writeString(usageCardNo)
            writeString(contractorName)
            writeString(usageListDate)
            writeString(usageDetailDate)
            writeString(franchiseName)
            // A flag of 0 means nothing more follows, while 1 is followed by the long, so 1500
            // travels as 1 then 1500 and null as a single 0.
            if (usageAmount == null) writeInt(0) else { writeInt(1); writeLong(usageAmount) }
            if (paymentAmount == null) writeInt(0) else { writeInt(1); writeLong(paymentAmount) }
            writeString(currentNo)
            writeString(paymentMethodAbbreviation)
            writeString(paymentMethodName)
            writeString(correctionSign)
            // A null list writes 0; otherwise the writer sends 1, the size, then each description,
            // so two descriptions travel as 1, 2, first, second.
            if (descriptionList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(descriptionList.size)
                descriptionList.forEach { it.writeToParcel(dest, flags) }
            }
            writeString(remark)
            // Nullable enums go as their name or a null string, which the reader turns back into
            // null.
            writeString(domesticForeignDivision?.name)
            writeString(paymentMethodDivision?.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LastUsageDetailList2> {
            override fun createFromParcel(source: Parcel): LastUsageDetailList2 = source.run {
                LastUsageDetailList2(
                        lineCount = readInt(),
                        dataSource = DataSource.valueOf(readString()!!),
                        confirmStatus = ConfirmStatus.valueOf(readString()!!),
                        usageCardNo = readString(),
                        contractorName = readString(),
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
                            // Reads from the same parcel in place, so each description starts
                            // where the previous one stopped; the count read after the flag sets
                            // the list size.
                            UsageDescription.CREATOR.createFromParcel(this)
                        },
                        remark = readString()!!,
                        domesticForeignDivision = readString()?.let { RegionScope.valueOf(it) },
                        paymentMethodDivision = readString()?.let { CardUsageType.valueOf(it) }
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<LastUsageDetailList2?> = arrayOfNulls(size)
        }
    }
}
