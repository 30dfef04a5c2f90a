/*
 * Holds one set of app-service values (a frame type, a list of service IDs, a nullable badge sign,
 * two Boolean signs, a nullable limit date and a new-notice flag) and carries them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel form a pair: the writer lays the
 * seven fields down in a fixed order and the reader takes them back in that same order, so adding,
 * removing or reordering a field means changing both together. equals, hashCode and toString cover
 * every field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

 /**
 * Appサービス(API)の連携データ
 *
 * @param frameNo 支払い方式枠番号
 * @param offerServiceIdList 契約・提供中のサービスIDリスト
 * @param detailBadgeDisplayTargetClosingYm 明細バッジ表示対象の締め年月
 * @param cmsBadgeDisplaySign コンテンツ通知バッジの表示サイン（未設定の場合はnull）
 * @param paymentMethodChangeDisplaySign 支払い方法変更の表示サイン
 * @param switchOperationLimitDate スイッチ操作の制限日
 * @param hasNewNotification お知らせに新着があるかどうか
 */
class AppServiceData(
    val frameNo: AccountType,
    val offerServiceIdList: List<String>,
    val detailBadgeDisplayTargetClosingYm: String?,
    val cmsBadgeDisplaySign: Boolean?,
    val paymentMethodChangeDisplaySign: Boolean,
    val switchOperationLimitDate: String?,
    val hasNewNotification: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Compares all seven fields. The ID list is compared by content, so two separate lists holding
     * the same IDs in the same order count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppServiceData) return false

        if (frameNo != other.frameNo) return false
        if (offerServiceIdList != other.offerServiceIdList) return false
        if (detailBadgeDisplayTargetClosingYm != other.detailBadgeDisplayTargetClosingYm) return false
        if (cmsBadgeDisplaySign != other.cmsBadgeDisplaySign) return false
        if (paymentMethodChangeDisplaySign != other.paymentMethodChangeDisplaySign) return false
        if (switchOperationLimitDate != other.switchOperationLimitDate) return false
        if (hasNewNotification != other.hasNewNotification) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step. A null nullable
     * field adds 0, and the two non-null Boolean signs add 1 for true and 0 for false, which keeps
     * the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = frameNo.hashCode()
        result = 31 * result + offerServiceIdList.hashCode()
        result = 31 * result + (detailBadgeDisplayTargetClosingYm?.hashCode() ?: 0)
        result = 31 * result + (cmsBadgeDisplaySign?.hashCode() ?: 0)
        result = 31 * result + (if (paymentMethodChangeDisplaySign) 1 else 0)
        result = 31 * result + (switchOperationLimitDate?.hashCode() ?: 0)
        result = 31 * result + (if (hasNewNotification) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AppServiceData(frameNo=$frameNo, offerServiceIdList=$offerServiceIdList, detailBadgeDisplayTargetClosingYm=$detailBadgeDisplayTargetClosingYm, cmsBadgeDisplaySign=$cmsBadgeDisplaySign, paymentMethodChangeDisplaySign=$paymentMethodChangeDisplaySign, switchOperationLimitDate=$switchOperationLimitDate, hasNewNotification=$hasNewNotification)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The enum is stored by name, so renaming a AccountType constant breaks restoring
            // parcels that hold the old name. valueOf throws IllegalArgumentException on an
            // unknown name.
            writeString(frameNo.name)
            writeStringList(offerServiceIdList)
            writeString(detailBadgeDisplayTargetClosingYm)
            // The nullable Boolean is written as a presence int and then a value int: null writes
            // [0], true writes [1, 1] and false writes [1, 0]. The reader's when reads the second
            // int only when the first is non-zero.
            cmsBadgeDisplaySign.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            writeInt(if (paymentMethodChangeDisplaySign) 1 else 0)
            writeString(switchOperationLimitDate)
            writeInt(if (hasNewNotification) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppServiceData> = object : Parcelable.Creator<AppServiceData> {
            override fun createFromParcel(source: Parcel): AppServiceData {
                return source.run {
                    // Named arguments are evaluated in the order they are written, so each read
                    // here lines up with the matching write. The !! on the frame name and the ID
                    // list holds because their non-null types keep the writer from storing null
                    // there.
                    AppServiceData(
                        frameNo = AccountType.valueOf(readString()!!),
                        offerServiceIdList = createStringArrayList()!!,
                        detailBadgeDisplayTargetClosingYm = readString(),
                        cmsBadgeDisplaySign = when (readInt()) {
                            0 -> null
                            else -> readInt() != 0
                        },
                        paymentMethodChangeDisplaySign = (readInt() != 0),
                        switchOperationLimitDate = readString(),
                        hasNewNotification = (readInt() != 0)
                    )
                }
            }

            override fun newArray(size: Int): Array<AppServiceData?> = arrayOfNulls(size)
        }
    }
}
