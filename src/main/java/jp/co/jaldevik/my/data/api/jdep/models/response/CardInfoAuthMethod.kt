package jp.co.jaldevik.my.data.api.jdep.models.response

import errors.AppError

data class CardInfoAuthMethod(
    private val commonErrorData: CommonErrorData? = null,
    private val responseClass: ResponseClass,
    private val id: Int,
    val resultData: CardInfoAuthMethodResultData? = null,
) : BaseResultCodeResponseBody<CardInfoInquiryResultCode> {

    override fun getErrorData(): ErrorData? = commonErrorData

    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass

    override fun getResultCode(): CardInfoInquiryResultCode? =
        resultData?.let {
            CardInfoInquiryResultCode.fromString(it.resultCode)
        }

    /**
     * Unlike CardInfo, passes resultData's biometricSettingId so AuthMethodSettingRequired and
     * AdditionalAuthRequired can carry it; null when resultData is missing.
     */
    override fun createAppError(resultCode: CardInfoInquiryResultCode): AppError =
        resultCode.toCardInfoInquiryError(
            toServiceStatus(),
            resultData?.biometricSettingId,
        )
}
