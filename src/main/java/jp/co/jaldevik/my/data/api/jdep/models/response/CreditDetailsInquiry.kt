/*
 * Response body for the card usage details inquiry, carrying the return class, request id and
 * optional result data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/** カード利用明細情報照会 */
data class CreditDetailsInquiry(
    /** エラー情報 */
    private val commonErrorData: CommonErrorData? = null,
    /** 返却区分 */
    override val responseClass: ResponseClass,
    /** リクエストID */
    override val id: Int,
    /** レスポンスデータ */
    val resultData: CreditDetailsInquiryResultData? = null,
) : BaseResponseBody {
    /**
     * Exposes the private commonErrorData as BaseResponseBody's errorData; it is null when no
     * error data was given.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
