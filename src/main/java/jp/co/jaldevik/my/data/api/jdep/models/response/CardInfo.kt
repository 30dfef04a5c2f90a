/*
 * Response body that fits card info data into BaseResultCodeResponseBody. errorData forwards
 * commonErrorData, resultCode is parsed from resultData's code string, and createAppError builds a
 * ServiceError from a result code plus toServiceStatus().
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class CardInfo(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: CardInfoResultData? = null,
) : BaseResultCodeResponseBody<CardInfoInquiryResultCode> {
    override val errorData: ErrorData? get() = commonErrorData

    /**
     * Null when resultData is absent or when its code matches no CardInfoInquiryResultCode.
     */
    override val resultCode: CardInfoInquiryResultCode? get() =
        resultData?.let {
            CardInfoInquiryResultCode.fromString(it.resultCode)
        }

    /**
     * This body has no biometric setting id, so null is always passed.
     */
    override fun createAppError(resultCode: CardInfoInquiryResultCode): ServiceError =
        resultCode.toCardInfoInquiryError(toServiceStatus(), null)
}
