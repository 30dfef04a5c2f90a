/*
 * Response body for card info OTP authentication. It exposes the shared error data and a typed
 * result code parsed from resultData. createAppError turns that result code into a ServiceError
 * through the enum constant's own mapping.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class CardInfoOtpAuth(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: CardInfoOtpAuthResultData? = null
) : BaseResultCodeResponseBody<CardInfoOtpAuthResultCode> {
    override val errorData: ErrorData? get() = commonErrorData
    /**
     * Null when resultData is absent or its string matches no CardInfoOtpAuthResultCode. A success
     * code such as No16803000 is one such string.
     */
    override val resultCode: CardInfoOtpAuthResultCode?
        get() = resultData?.resultCode?.let(CardInfoOtpAuthResultCode.Companion::fromString)

    override fun createAppError(resultCode: CardInfoOtpAuthResultCode): ServiceError =
        resultCode.toCardInfoOtpAuthError(toServiceStatus())
}
