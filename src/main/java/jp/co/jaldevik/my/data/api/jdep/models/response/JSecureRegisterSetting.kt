package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Response body whose error data is exposed only through BaseResponseBody; resultData stays null
 * when the response omits it.
 */
data class JSecureRegisterSetting(
    private val responseClass: ResponseClass,
    val resultData: JSecureRegisterSettingResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
) : BaseResponseBody {
    override fun getResponseClass(): ResponseClass = responseClass

    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id
}
