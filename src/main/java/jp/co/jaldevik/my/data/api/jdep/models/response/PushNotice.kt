/*
 * Response body with an id that reports its optional common error data as its error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PushNotice(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    /**
     * Null when no common error data was given, its default.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
