/*
 * Holds one card's name and issuer plus optional details of its linked bank account, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the seven values as
 * strings in declaration order, and CardDataCreator reads them back in that same order. The static
 * CREATOR field is what the framework looks up to rebuild an instance, so any change to the
 * property list must be made on both sides together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * カード情報
 *
 * @property cardName カード名
 * @property cardIssuerCompany 発行会社
 * @property bankName 銀行名
 * @property bankBranchName 支店名
 * @property subject 科目
 * @property accountNo 口座番号
 * @property accountHolderName 口座名義人
 */
data class CardData2(
    val cardName: String,
    val cardIssuerCompany: String,
    val bankName: String?,
    val bankBranchName: String?,
    val subject: String?,
    val accountNo: String?,
    val accountHolderName: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "CardData2(" +
                "cardName=$cardName, " +
                "cardIssuerCompany=$cardIssuerCompany, " +
                "bankName=$bankName, " +
                "bankBranchName=$bankBranchName, " +
                "subject=$subject, " +
                "accountNo=$accountNo, " +
                "accountHolderName=$accountHolderName" +
                ")"
    }

    /**
     * The order of writes is the parcel layout: the creator reads strings by position, so adding
     * or moving a field here without the same change below shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cardName)
            writeString(cardIssuerCompany)
            writeString(bankName)
            writeString(bankBranchName)
            writeString(subject)
            writeString(accountNo)
            writeString(accountHolderName)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CardDataCreator()
    }

    class CardDataCreator : Parcelable.Creator<CardData2> {
        /**
         * cardName and cardIssuerCompany are non-null in the constructor, so a parcel holding null
         * in either of the first two slots throws NullPointerException here; the other five accept
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = CardData2(
            cardName = parcel.readString()!!,
            cardIssuerCompany = parcel.readString()!!,
            bankName = parcel.readString(),
            bankBranchName = parcel.readString(),
            subject = parcel.readString(),
            accountNo = parcel.readString(),
            accountHolderName = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CardData2>(size)
    }

}
