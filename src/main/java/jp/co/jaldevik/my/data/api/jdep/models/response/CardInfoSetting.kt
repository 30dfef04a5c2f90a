/*
 * Wraps the card-info setting server response and converts its raw result code into a typed
 * CardInfoSettingResultCode, which createAppError then turns into an error carrying the service
 * status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.ServiceError

/**
 * This class represents server response data.
 */

data class CardInfoSetting(
    override val id: Int,
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: CardInfoSettingResultData? = null,
) : BaseResultCodeResponseBody<CardInfoSettingResultCode> {
    /**
     * Null when resultData is absent or its code matches no known constant; for example,
     * "Er16804110" yields PASSCODE_AUTHENTICATION_FAILED.
     */
    override val resultCode: CardInfoSettingResultCode? get() =
        resultData?.let { data ->
            CardInfoSettingResultCode.fromString(data.resultCode)
        }

    /**
     * Delegates to the constant's own mapping, passing the status built by toServiceStatus().
     */
    override fun createAppError(resultCode: CardInfoSettingResultCode): ServiceError {
        return resultCode.toCardInfoInquirySettingError(
            serviceStatus = toServiceStatus()
        )
    }

    override val errorData: ErrorData? get() = commonErrorData
}
