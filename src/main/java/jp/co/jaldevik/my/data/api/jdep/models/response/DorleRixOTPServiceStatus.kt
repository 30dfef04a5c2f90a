/*
 * Adapts an OTP service status response to the shared result-code handling. The result code is
 * read from the result data, and error data comes from the common error block. A recognized code
 * is then mapped to an app error.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class DorleRixOTPServiceStatus(
    override val responseClass: ResponseClass,
    val commonErrorData : CommonErrorData? = null,
    override val id: Int,

    val resultData: OTPServiceStatus? = null

) : BaseResultCodeResponseBody<DorleRixOtpServiceResultCode> {

    override val resultCode:DorleRixOtpServiceResultCode?
        get() {
            return DorleRixOtpServiceResultCode.fromString(resultData?.otpServiceStatusResultCode)
        }

    override val errorData:ErrorData?
        get() {
            return commonErrorData
        }

    override fun createAppError(resultCode: DorleRixOtpServiceResultCode): ServiceError {
        // The guide data and a status from toServiceStatus are passed on, and a null mapping
        // becomes an unknown error.
        return resultCode.toOTPError(
            resultData?.otpGuideData,
            toServiceStatus()
        ) ?: ServiceError.Unknown()
    }
}
