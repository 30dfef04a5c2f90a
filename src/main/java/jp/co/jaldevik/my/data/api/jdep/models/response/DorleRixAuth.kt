/*
 * Authentication response body; resultCode is parsed from resultData, and errorData simply exposes
 * the private commonErrorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DorleRixAuth(
    override val responseClass: ResponseClass,
    val resultData: DorleRixAuthResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<DorleRixAuthResultCode> {
    override val errorData: ErrorData?
        get() = commonErrorData

    /**
     * Null whenever resultData is absent; otherwise the raw authResultCode string is handed to
     * DorleRixAuthResultCode.fromString.
     */
    override val resultCode: DorleRixAuthResultCode?
        get() = resultData?.let {
            DorleRixAuthResultCode.fromString(it.authResultCode)
        }

    override fun createAppError(resultCode: DorleRixAuthResultCode) = resultCode.toAuthError(
        resultData?.addAuthLockTerm,
        toServiceStatus()
    )
}
