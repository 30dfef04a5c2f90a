package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Error data, id and response class are private and exposed only through BaseResponseBody.
 */
data class AccountLinkRelease(
    private val responseClass: ResponseClass,
    val resultData: AccountLinkReleaseResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int
) : BaseResponseBody {
    /**
     * CommonErrorData is returned as ErrorData, and is null when the body has no error block.
     */
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
