package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body for login authentication; resultData stays null when the server returns no result,
 * so callers must check it.
 */
data class UserManagementLoginAuth(
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
    val resultData: UserManagementLoginAuthResultData? = null
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
