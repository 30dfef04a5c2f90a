package jp.co.jaldevik.my.data.api.jdep.models.response

/** カード利用明細詳細情報照会（ボーナスキャンペーン） */
data class CreditDetailsInquiryBonus(
    /** 返却区分 */
    private val responseClass: ResponseClass,
    /** エラー情報 */
    private val commonErrorData: CommonErrorData? = null,
    /** リクエストID */
    private val id: Int,
    /** レスポンスデータ */
    val resultData: CreditDetailsInquiryBonusResultData? = null,
) : BaseResponseBody {
    /**
     * Same getters as CreditDetailsInquiry; the constructor order differs, so positional
     * construction must follow this class's own order.
     */
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
