/*
 * Login-method response; its optional result may carry auth data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppLoginMethod(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: AppLoginMethodResultData? = null
) : BaseResponseBody {
    /**
     * Surfaces the private commonErrorData as errorData, which is null when none was given.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
