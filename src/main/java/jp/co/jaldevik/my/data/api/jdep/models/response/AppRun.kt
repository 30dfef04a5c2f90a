package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Same shape as AppLoginMethod; only resultData is public, and it is null when absent.
 */
data class AppRun(
    private val commonErrorData: CommonErrorData? = null,
    private val responseClass: ResponseClass,
    private val id: Int,
    val resultData: AppRunResultData? = null
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
