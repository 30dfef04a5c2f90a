/*
 * Response body for a credit-line inquiry, with the response class, an id, an optional result and
 * optional error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLineInquiry(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: CreditLineInquiryResultData? = null
) : BaseResponseBody {
    /**
     * Exposes the private commonErrorData through BaseResponseBody; it is null when absent.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
