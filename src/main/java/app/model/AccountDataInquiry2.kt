/*
 * Holds one account inquiry result so that Android can pass it between components as a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in exactly
 * that order. Nullable enums and the nullable list get an int marker first: 0 means null and 1
 * means a value follows. Nullable strings are written directly, because writeString and readString
 * carry null themselves. Any change to one sequence must be matched in the other, or every later
 * read is shifted.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 口座照会情報
 *
 * @property accountLinkClass 口座連携種別
 * @property bankName 金融機関名
 * @property branchName 支店名
 * @property depositType 預金種別
 * @property accountNo 口座番号
 * @property accountBalance 口座残高
 * @property balanceGuideClass 口座残高案内フラグ
 * @property balanceGuideMessage 口座情報案内メッセージ
 * @property bankWebPageData 口座連携金融機関WEBページ一覧
 * @property linkResultLastDatetime 口座連携最終結果日時
 * @property userOperationWebPageUrl ユーザー操作確認WEBページURL
 */
data class AccountDataInquiry2(
        val accountLinkClass: AuthStep,
        val bankName: String?,
        val branchName: String?,
        val depositType: String?,
        val accountNo: String?,
        val accountBalance: String?,
        val balanceGuideClass: BalanceType?,
        val balanceGuideMessage: String?,
        val bankWebPageData: List<BankWebPageData2>?,
        val linkResultLastDatetime: String?,
        val userOperationWebPageUrl: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written with writeValue, so createFromParcel reads it with readValue and casts to the
        // non-null AuthStep; a null read makes that cast throw.
        out.writeValue(accountLinkClass)
        out.writeString(bankName)
        out.writeString(branchName)
        out.writeString(depositType)
        out.writeString(accountNo)
        out.writeString(accountBalance)
        // The enum is stored by its name, and reading uses enumValueOf, which throws if the name
        // matches no BalanceType constant.
        if (balanceGuideClass == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(balanceGuideClass.name)
        }
        out.writeString(balanceGuideMessage)
        if (bankWebPageData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many times to loop; for
            // two pages the stream is 1, 2, page, page.
            out.writeInt(bankWebPageData.size)
            // Each page writes itself, and BankWebPageData2.CREATOR must consume exactly what this
            // wrote, or the fields after the list are misread.
            bankWebPageData.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(linkResultLastDatetime)
        out.writeString(userOperationWebPageUrl)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every property in declaration order under the label AccountDataInquiry.
     */
    override fun toString(): String =
            "AccountDataInquiry(accountLinkClass=$accountLinkClass, bankName=$bankName, " +
                    "branchName=$branchName, depositType=$depositType, accountNo=$accountNo, " +
                    "accountBalance=$accountBalance, balanceGuideClass=$balanceGuideClass, " +
                    "balanceGuideMessage=$balanceGuideMessage, bankWebPageData=$bankWebPageData, " +
                    "linkResultLastDatetime=$linkResultLastDatetime, " +
                    "userOperationWebPageUrl=$userOperationWebPageUrl)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountDataInquiry2> {
            // Kotlin evaluates the arguments left to right, so each marker readInt is consumed
            // just before the value it guards, matching the write order.
            override fun createFromParcel(`in`: Parcel) =
                    AccountDataInquiry2(
                        `in`.readValue(AccountDataInquiry2::class.java.classLoader) as AuthStep,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else enumValueOf<BalanceType>(`in`.readString()!!),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null
                        else (0 until `in`.readInt())
                                .map { BankWebPageData2.CREATOR.createFromParcel(`in`) },
                        `in`.readString(),
                        `in`.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<AccountDataInquiry2>(size)
        }
    }
}
