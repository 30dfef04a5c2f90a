/*
 * Response body for card info OTP issuance. It follows the same shape as CardInfoOtpAuth but
 * parses with CardInfoOtpIssuanceResultCode and produces OtpLockState errors.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class CardInfoOtpIssuance(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: CardInfoOtpIssuanceResultData? = null
) : BaseResultCodeResponseBody<CardInfoOtpIssuanceResultCode> {
    override val errorData: ErrorData? get() = commonErrorData
    override val resultCode: CardInfoOtpIssuanceResultCode?
        get() = resultData?.resultCode?.let(CardInfoOtpIssuanceResultCode.Companion::fromString)

    /**
     * Passes toServiceStatus from BaseResultCodeResponseBody to the constant's override, which
     * wraps that status in the returned error.
     */
    override fun createAppError(resultCode: CardInfoOtpIssuanceResultCode): ServiceError =
        resultCode.toCardInfoOtpIssuanceError(toServiceStatus())
}
