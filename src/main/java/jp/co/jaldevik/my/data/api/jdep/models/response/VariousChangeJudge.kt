package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body for the change-judgement call; error data and result data are both optional and
 * may be null together.
 */
data class VariousChangeJudge(
    private val responseClass: ResponseClass,
    val resultData: VariousChangeJudgeResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
