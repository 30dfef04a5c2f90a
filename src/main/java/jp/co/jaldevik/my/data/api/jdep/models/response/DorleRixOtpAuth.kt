/*
 * Adapts an OTP authentication response to the shared result-code handling. The code comes from
 * the auth result data, and errors come from the common error block. A matched code becomes an
 * AuthStatus through the enum's own mapping.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class DorleRixOtpAuth (
    override val responseClass: ResponseClass,
    val commonErrorData : CommonErrorData? = null,
    val resultData: DorleRixOtpAuthResultData? = null,
    override val id:Int
) : BaseResultCodeResponseBody<DorleRixOtpAuthResultCode> {

    override val resultCode:DorleRixOtpAuthResultCode?
        get() {
            // With no result data there is nothing to look up, so null is returned. An unmatched
            // code string also yields null.
            return if(resultData== null) null else DorleRixOtpAuthResultCode.fromString(resultData.authResultCode)
        }

    override val errorData:ErrorData?
        get() {
            return commonErrorData
        }

    override fun createAppError(resultCode: DorleRixOtpAuthResultCode): ServiceError {
        return resultCode.toOtpAuthError(toServiceStatus())
    }
}
