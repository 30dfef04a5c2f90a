package jp.co.jaldevik.my.data.api.jdep.models.response

import errors.AppError

/**
 * Response wrapper exposing common error data, id and response class through the shared
 * result-code interface.
 */
data class CardInfo(
    private val commonErrorData: CommonErrorData? = null,
    private val responseClass: ResponseClass,
    private val id: Int,
    val resultData: CardInfoResultData? = null,
) : BaseResultCodeResponseBody<CardInfoInquiryResultCode> {

    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass

    /**
     * Null when resultData is absent, and also when resultCode matches no known
     * CardInfoInquiryResultCode.
     */
    override fun getResultCode(): CardInfoInquiryResultCode? =
        resultData?.let {
            CardInfoInquiryResultCode.fromString(it.resultCode)
        }

    /**
     * No biometric setting id is available here, so errors that carry one receive null.
     */
    override fun createAppError(resultCode: CardInfoInquiryResultCode): AppError =
        resultCode.toCardInfoInquiryError(toServiceStatus(), null)
}
