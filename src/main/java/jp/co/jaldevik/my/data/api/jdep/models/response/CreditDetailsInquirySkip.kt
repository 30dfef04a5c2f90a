/*
 * Wraps the skip response of a credit details inquiry and exposes its optional error data through
 * BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditDetailsInquirySkip(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: CreditDetailsInquirySkipResultData? = null
) : BaseResponseBody {
    /**
     * Returns the private field under the interface type, or null when it is absent.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
