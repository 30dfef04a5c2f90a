/*
 * Response body for a one-time token request. Both resultData and commonErrorData default to null
 * when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class ExternalSiteOnetimeTokenIssuance(
    override val responseClass: ResponseClass,
    val resultData: ExternalSiteOnetimeTokenIssuanceResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    /**
     * Exposes the private commonErrorData as the ErrorData that BaseResponseBody requires.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
