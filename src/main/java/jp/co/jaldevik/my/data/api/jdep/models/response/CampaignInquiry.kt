/*
 * Response body for a campaign inquiry, which carries optional result data alongside its response
 * class and id.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CampaignInquiry(
    override val responseClass: ResponseClass,
    val resultData: CampaignInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    /**
     * Exposes the private common error data through the BaseResponseBody interface and yields null
     * when none was set.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
