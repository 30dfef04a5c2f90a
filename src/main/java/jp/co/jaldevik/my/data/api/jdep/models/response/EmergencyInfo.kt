/*
 * Response body that exposes its optional commonErrorData through errorData; unlike EkycAuthToken,
 * it has no result-code mapping.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class EmergencyInfo(
    override val responseClass: ResponseClass,
    val resultData: EmergencyInfoResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    override val errorData: ErrorData? get() {
        return commonErrorData
    }
}
