/*
 * Holds one credit line pattern and its list of individual credit lines, and parcels them field by
 * field in a fixed order that CREATOR reads back the same way. Each nullable enum and the nullable
 * Boolean is preceded by an int marker: 0 for null, 1 for present. Enums travel as their names,
 * and the Boolean travels as an int. The child list has no null marker, because the property is
 * non-null; a size comes first and then each IndividualCreditLine writes itself.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * クレジットラインパターン
 *
 * @property creditLinePatternCode クレジットラインパターンコード
 * @property legalPersonality 法人属性
 * @property corporatePaymentMethod 法人支払い方式
 * @property isCorporateDummyUser 法人ダミー会員か
 * @property userCategory ユーザー区分
 * @property partnerCode パートナーコード
 * @property cardProductIDNo カード商品IDNo
 * @property individualCreditLines 個別クレジットライン
 */
data class CreditLine(
        val creditLinePatternCode: CardIssuer,
        val legalPersonality: CustomerType?,
        val corporatePaymentMethod: AccountType2?,
        val isCorporateDummyUser: Boolean?,
        val userCategory: MemberType?,
        val partnerCode: String?,
        val cardProductIDNo: String?,
        val individualCreditLines: List<IndividualCreditLine>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Non-null, so no marker; the reader restores it with enumValueOf, which throws on an
        // unknown name.
        out.writeString(creditLinePatternCode.name)
        if (legalPersonality == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(legalPersonality.name)
        }
        if (corporatePaymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(corporatePaymentMethod.name)
        }
        if (isCorporateDummyUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A true value is stored as marker 1 then 1; a false value as marker 1 then 0.
            out.writeInt(if (isCorporateDummyUser) 1 else 0)
        }
        if (userCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(userCategory.name)
        }
        out.writeString(partnerCode)
        out.writeString(cardProductIDNo)
        // An empty list writes only a size of 0, and the reader's 0 until 0 range then yields an
        // empty list.
        out.writeInt(individualCreditLines.size)
        individualCreditLines.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditLine> {
            override fun createFromParcel(`in`: Parcel) =
                    CreditLine(
                        enumValueOf(`in`.readString()!!),
                        if (`in`.readInt() == 0) null else enumValueOf<CustomerType>(`in`.readString()!!),
                        if (`in`.readInt() == 0) null else enumValueOf<AccountType2>(`in`.readString()!!),
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        if (`in`.readInt() == 0) null else enumValueOf<MemberType>(`in`.readString()!!),
                        `in`.readString(),
                        `in`.readString(),
                        (0 until `in`.readInt()).map { IndividualCreditLine.CREATOR.createFromParcel(`in`) }
                    )

            override fun newArray(size: Int) = arrayOfNulls<CreditLine>(size)
        }
    }
}
