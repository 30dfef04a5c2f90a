package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body for a campaign inquiry. Error data is exposed only through getErrorData, and
 * resultData may be null.
 */
data class CampaignInquiry(
    private val responseClass: ResponseClass,
    val resultData: CampaignInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
