/*
 * Logout response body with no result data; errorData simply exposes the private commonErrorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class Logout(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int
) : BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
