package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * The envelope fields stay private and are exposed only through BaseResponseBody, so callers read
 * them through that interface; resultData stays public.
 */
data class UserInfo(
    private val responseClass: ResponseClass,
    val resultData: UserInfoResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    private val id: Int,
) : BaseResponseBody {
    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass
}
