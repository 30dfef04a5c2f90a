/*
 * Account-link release response; errorData exposes the private commonErrorData through
 * BaseResponseBody, so callers read errors through the interface.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AccountLinkRelease(
    override val responseClass: ResponseClass,
    val resultData: AccountLinkReleaseResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    override val errorData: ErrorData? get() = commonErrorData
}
