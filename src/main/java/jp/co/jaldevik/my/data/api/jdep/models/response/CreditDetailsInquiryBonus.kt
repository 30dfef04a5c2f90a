/*
 * Response body for the bonus campaign detail inquiry, shaped like CreditDetailsInquiry but
 * holding bonus result data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/** カード利用明細詳細情報照会（ボーナスキャンペーン） */
data class CreditDetailsInquiryBonus(
    /** 返却区分 */
    override val responseClass: ResponseClass,
    /** エラー情報 */
    private val commonErrorData: CommonErrorData? = null,
    /** リクエストID */
    override val id: Int,
    /** レスポンスデータ */
    val resultData: CreditDetailsInquiryBonusResultData? = null,
) : BaseResponseBody {
    /**
     * Returns commonErrorData as the interface's errorData, so callers read errors without
     * touching the private field.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
