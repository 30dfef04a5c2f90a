package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body whose error and id stay private, so callers reach them only through the
 * BaseResponseBody getters.
 */
data class AppLoginMethod(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
    val resultData: AppLoginMethodResultData? = null
) : BaseResponseBody {
    /**
     * Exposes the nullable CommonErrorData as ErrorData; null when the response has no error.
     */
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
