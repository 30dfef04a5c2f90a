/*
 * Response body carrying a response class, an id and optional result data, with the private error
 * data exposed as errorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SafeSet(
    override val responseClass: ResponseClass,
    val resultData: ResultDataSafeSet? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {

    override val errorData: ErrorData?
        get() = commonErrorData
}
