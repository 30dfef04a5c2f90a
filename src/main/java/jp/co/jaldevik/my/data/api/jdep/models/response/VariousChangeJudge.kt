/*
 * Response body for the various change judge call, with optional result data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class VariousChangeJudge(
    override val responseClass: ResponseClass,
    val resultData: VariousChangeJudgeResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    /**
     * Exposes the private commonErrorData as errorData.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
