/*
 * Carries an optional PaymentHistory and an optional LoginAuth for a screen and moves them through
 * a Parcel with a presence int before each. The int is 0 for null; otherwise it is 1, followed by
 * the object's own parcel form. The reader checks each flag in the same order and only then calls
 * the matching creator. equals, hashCode and toString are written out over both properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

 /**
 * 利用履歴（口座振替／預金引落し）画面用のデータ
 *
 * @property paymentHistory 利用履歴
 * @property loginAuth 認証情報
 */
data class PaymentHistoryScreenData(
    val paymentHistory: PaymentHistory?,
    val loginAuth: LoginAuth?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Two instances are equal when each property is equal on both sides or null on both sides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentHistoryScreenData) return false

        if (paymentHistory != other.paymentHistory) return false
        if (loginAuth != other.loginAuth) return false

        return true
    }

    /**
     * A null property adds 0, so an instance with both properties null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = paymentHistory?.hashCode() ?: 0
        result = 31 * result + (loginAuth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentHistoryScreenData(paymentHistory=$paymentHistory, loginAuth=$loginAuth)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // For example, a null paymentHistory with a present loginAuth writes [0, 1, loginAuth
            // data]. The flag stops the reader from calling a creator that would read bytes meant
            // for the next field.
            paymentHistory.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
            loginAuth.let {
                if (null == it) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        /**
         * [Parcelable]実装のためのクラスフィールド
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistoryScreenData> = object : Parcelable.Creator<PaymentHistoryScreenData> {

            /**
             * Parcelからobjectを生成する
             *
             * @param source Parcel
             */
            override fun createFromParcel(source: Parcel): PaymentHistoryScreenData {
                return source.run {
                    PaymentHistoryScreenData(
                        paymentHistory = when (readInt()) {
                            0 -> null
                            else -> PaymentHistory.CREATOR.createFromParcel(source)
                        },
                        loginAuth = when (readInt()) {
                            // parcelableCreator looks up LoginAuth's CREATOR by type, so LoginAuth
                            // must be a Parcelable that has that field. Its reading must mirror
                            // the it.writeToParcel call in writeToParcel.
                            0 -> null
                            else -> parcelableCreator<LoginAuth>().createFromParcel(source)
                        }
                    )
                }
            }

            /**
             * 配列の生成
             *
             * @param size 配列要素のサイズ
             */
            override fun newArray(size: Int): Array<PaymentHistoryScreenData?> {
                // 配列を作成して返す
                return arrayOfNulls(size)
            }
        }
    }
}
