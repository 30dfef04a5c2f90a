/*
 * Response body with optional destination result data. errorData simply exposes the private
 * commonErrorData, which may be null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class IdentityOtpDestination(
    override val responseClass: ResponseClass,
    val resultData: IdentityOtpDestinationResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    override val errorData: ErrorData? get() = commonErrorData
}
