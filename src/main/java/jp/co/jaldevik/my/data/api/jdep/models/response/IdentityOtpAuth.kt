/*
 * Wraps an identity OTP authentication response. It exposes the common error data and a typed
 * result code, which createAppError maps to a verification status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class IdentityOtpAuth(
    override val responseClass: ResponseClass,
    val resultData: IdentityOtpAuthResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<IdentityOtpAuthClass> {

    override val errorData: ErrorData? get() = commonErrorData
    /**
     * Null when resultData is absent or when addAuthClass matches no known id, such as "9".
     */
    override val resultCode: IdentityOtpAuthClass? get() = resultData?.addAuthClass?.let {
        IdentityOtpAuthClass.fromString(it)
    }

    override fun createAppError(resultCode: IdentityOtpAuthClass): ServiceError {
        return resultCode.toIdentityOtpVerifyError(toServiceStatus())
    }
}
