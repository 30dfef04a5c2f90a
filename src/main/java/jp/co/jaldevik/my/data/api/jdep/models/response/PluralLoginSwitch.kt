/*
 * Response body whose result reuses UserManagementLoginAuthResultData. Because commonErrorData is
 * private, callers read it only through errorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PluralLoginSwitch(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: UserManagementLoginAuthResultData? = null,
) : BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
