package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

internal data class CardInfoOtpAuth(
    private val commonErrorData: CommonErrorData? = null,
    private val responseClass: ResponseClass,
    private val id: Int,
    val resultData: CardInfoOtpAuthResultData? = null
) : BaseResultCodeResponseBody<CardInfoOtpAuthResultCode> {
    /**
     * Exposes the common error data under the base interface's name.
     */
    override val errorData: ErrorData? get() = commonErrorData
    /**
     * Null when resultData is absent or its code matches no enum entry, so unknown codes never
     * reach createAppError.
     */
    override val resultCode: CardInfoOtpAuthResultCode?
        get() = resultData?.resultCode?.let(CardInfoOtpAuthResultCode.Companion::fromString)

    override fun getResponseClass(): ResponseClass = responseClass

    override fun getId(): Int = id

    /**
     * The service status is taken from this response and passed into the resulting state.
     */
    override fun createAppError(resultCode: CardInfoOtpAuthResultCode): ServiceError =
        resultCode.toCardInfoOtpAuthError(toServiceStatus())
}
