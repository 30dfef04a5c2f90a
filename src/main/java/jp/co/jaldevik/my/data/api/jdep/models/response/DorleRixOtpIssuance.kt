/*
 * Wraps the OTP issuance response: it exposes the common error block as errorData, reads the
 * issuance result code from resultData, and turns a known code into a ServiceError through the
 * enum's own mapping, using the response's service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

/**
 * (JDEP)otp発行のレスポンス
 */
data class DorleRixOtpIssuance(
    override val responseClass: ResponseClass,

    private val commonErrorData: CommonErrorData? = null,

    val resultData: DorleRixOtpIssuanceResultData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<DorleRixOtpIssuanceResultCode> {
    override val errorData: ErrorData?
        get() {
            return commonErrorData
        }

    override fun createAppError(resultCode: DorleRixOtpIssuanceResultCode): ServiceError {
        return resultCode.toIssuanceError(toServiceStatus())
    }

    /**
     * This is null both when resultData is absent and when issuerResultCode matches no constant,
     * for example a code string that is not listed in the enum.
     */
    override val resultCode: DorleRixOtpIssuanceResultCode?
        get() {
            return if (resultData == null) {
                null
            } else {
                DorleRixOtpIssuanceResultCode.fromString(resultData.issuerResultCode)
            }
        }
}
