/*
 * Login auth response: response class, id and optional result data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UserManagementLoginAuth(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: UserManagementLoginAuthResultData? = null
) : BaseResponseBody {
    /**
     * Publishes the private commonErrorData as the interface's errorData.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
