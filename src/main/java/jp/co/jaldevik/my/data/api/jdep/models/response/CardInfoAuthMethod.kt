/*
 * Response body shaped like CardInfo, but it carries CardInfoAuthMethodResultData so errors can
 * include a biometric setting id. errorData forwards commonErrorData, and resultCode is parsed
 * from resultData's code string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class CardInfoAuthMethod(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: CardInfoAuthMethodResultData? = null,
) : BaseResultCodeResponseBody<CardInfoInquiryResultCode> {
    override val errorData: ErrorData? get() = commonErrorData

    override val resultCode: CardInfoInquiryResultCode? get() =
        resultData?.let {
            CardInfoInquiryResultCode.fromString(it.resultCode)
        }

    /**
     * The id is null when resultData or its biometricSettingId is missing; of the result codes,
     * only AUTH_METHOD_NOT_SET and OTP_AUTH_REQUIRED put it into the error.
     */
    override fun createAppError(resultCode: CardInfoInquiryResultCode): ServiceError =
        resultCode.toCardInfoInquiryError(
            toServiceStatus(),
            resultData?.biometricSettingId,
        )
}
