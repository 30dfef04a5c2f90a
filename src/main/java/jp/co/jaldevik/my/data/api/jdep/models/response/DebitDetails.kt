package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Error data and result are both optional; only the base fields are exposed through
 * BaseResponseBody.
 */
data class DebitDetails(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
    val resultData: DebitDetailsResultData? = null
): BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
