/*
 * App-run response pairing an id and response class with an optional result.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppRun(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: AppRunResultData? = null
) : BaseResponseBody {
    /**
     * Maps the private commonErrorData onto errorData, which is null by default.
     */
    override val errorData: ErrorData? get() = commonErrorData
}
