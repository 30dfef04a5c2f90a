/*
 * Gathers card, payment-amount and usage-detail data for one view, including a target card index,
 * an optional card list, detail rows with their count, and flags for payment method change and CSV
 * download; Parcelize generates the parceling code.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkipDetails(
    /**
     * データソース
     */
    val dataSource: DataSource,

    /**
     * 参照カード
     */
    val targetIndex: Int,

    /**
     * カードリスト
     */
    val holderCardList: List<HolderCardList2>?,

    /**
     * カードデータ
     */
    val cardData: CardData2?,

    /**
     * 支払い金額情報
     */
    val paymentAmountData: PaymentAmountData,

    /**
     * 明細付加情報データ数
     */
    val totalLineNo: Int,

    /**
     * 明細付加情報データ配列
     */
    val usageDetailList: List<SkipUsageDetailList2>?,

    /**
     * 支払方法変更可能フラグ
     */
    val paymentMethodChangeEnableFlag: Boolean,

    /**
     * CSVダウンロード可能フラグ
     */
    val csvDownloadEnableFlag: Boolean
) : Parcelable
