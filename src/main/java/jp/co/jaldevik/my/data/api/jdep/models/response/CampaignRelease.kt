package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body for a campaign release that carries no result data, only the response class, id
 * and optional error data.
 */
data class CampaignRelease(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
