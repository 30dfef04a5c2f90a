/*
 * Response body for the JSecure register setting call, pairing optional result data with an error
 * view.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class JSecureRegisterSetting(
    override val responseClass: ResponseClass,
    val resultData: JSecureRegisterSettingResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    /**
     * Exposes the private common error data, or null when the response had none.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
