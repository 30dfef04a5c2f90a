/*
 * Response body for user info: optional result data, with error data exposed through
 * BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UserInfo(
    override val responseClass: ResponseClass,
    val resultData: UserInfoResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    /**
     * Returns the private commonErrorData, which is null when not given.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
