package jp.co.jaldevik.my.data.api.jdep.models.response

import domain.ServiceStatus
import errors.AppError

/**
 * This class represents server response data.
 */

data class CardInfoSetting(
    private val id: Int,
    private val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    val resultData: CardInfoSettingResultData? = null,
) : BaseResultCodeResponseBody<CardInfoSettingResultCode> {
    override fun getId(): Int = id

    override fun getResponseClass(): ResponseClass = responseClass

    /**
     * Null both when resultData is missing and when its resultCode matches no known entry.
     */
    override fun getResultCode(): CardInfoSettingResultCode? =
        resultData?.let { data ->
            CardInfoSettingResultCode.fromString(data.resultCode)
        }

    /**
     * Maps a known failure code to its error, attaching the current service status.
     */
    override fun createAppError(resultCode: CardInfoSettingResultCode): AppError {
        return resultCode.toCardInfoInquirySettingError(
            serviceStatus = toServiceStatus()
        )
    }

    override fun getErrorData(): ErrorData? = commonErrorData
}
