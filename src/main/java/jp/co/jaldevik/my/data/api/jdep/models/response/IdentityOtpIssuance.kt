/*
 * Wraps an OTP issuance response so the shared result-code handling can read its error data and
 * result code, and can turn a recognised code into an issuance error state.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class IdentityOtpIssuance(
    override val responseClass: ResponseClass,
    val resultData: IdentityOtpIssuanceResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<IdentityOtpIssuanceResultCode> {
    override val errorData: ErrorData?
        get() = commonErrorData

    override fun createAppError(resultCode: IdentityOtpIssuanceResultCode): ServiceError =
        resultCode.toIssuanceError(toServiceStatus())

    /**
     * Null when resultData is absent or when its code matches no enum entry.
     */
    override val resultCode: IdentityOtpIssuanceResultCode?
        get() = resultData?.let { IdentityOtpIssuanceResultCode.fromString(resultData.resultCode) }
}
