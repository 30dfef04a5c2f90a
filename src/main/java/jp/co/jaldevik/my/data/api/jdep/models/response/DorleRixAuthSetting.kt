/*
 * Adapts an auth-setting response to the shared result-code body by exposing its parsed code and
 * error data, and maps a code to a ServiceError.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class DorleRixAuthSetting(
    override val responseClass: ResponseClass,
    val resultData: AuthSettingResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
): BaseResultCodeResponseBody<AuthSettingResultCode> {
    override val resultCode: AuthSettingResultCode?
        get() {
            // Returns null early when resultData or its setting result-code field is absent, so no
            // parsing is attempted.
            val resultCode = resultData?.addAuthMethodSettingResultCode ?: return null
            return AuthSettingResultCode.fromString(resultCode)
        }

    override val errorData: ErrorData?
        get() = commonErrorData
    override fun createAppError(resultCode: AuthSettingResultCode): ServiceError {
        return resultCode.toAuthSettingError(this.toServiceStatus())
    }
}
