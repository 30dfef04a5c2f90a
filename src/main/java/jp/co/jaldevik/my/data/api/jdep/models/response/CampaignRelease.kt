/*
 * Response body that carries no result data, only its response class, id and optional error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CampaignRelease(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    /**
     * Maps the private error field to errorData, so callers read errors here the same way as on
     * CampaignInquiry.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
