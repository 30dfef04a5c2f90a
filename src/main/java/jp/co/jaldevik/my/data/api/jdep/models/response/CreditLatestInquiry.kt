/*
 * Response body for a latest-credit inquiry, with the response class, an id, an optional
 * daily-amount result and optional error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLatestInquiry(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: CreditLatestInquiryResultData? = null
) : BaseResponseBody {
    /**
     * Exposes the private commonErrorData through BaseResponseBody; it is null when the payload
     * carries none.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
