/*
 * Response body with optional TextResultData; its BaseResponseBody errorData simply exposes the
 * private commonErrorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppText(
    override val responseClass: ResponseClass,
    val resultData: TextResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    override val errorData: ErrorData? get() = commonErrorData
}
