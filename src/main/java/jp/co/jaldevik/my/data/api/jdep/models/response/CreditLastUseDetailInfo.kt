/*
 * Has the same response-body shape as the monthly-details response, with its own result type.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLastUseDetailInfo(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: CreditLastUseDetailInfoResultData? = null
) : BaseResponseBody {
    /**
     * Returns commonErrorData as the ErrorData the interface expects.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
