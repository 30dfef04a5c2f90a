/*
 * Debit details response body; resultData and error data are null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitDetails(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: DebitDetailsResultData? = null
): BaseResponseBody {
    /**
     * Exposes the private commonErrorData through the interface.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
