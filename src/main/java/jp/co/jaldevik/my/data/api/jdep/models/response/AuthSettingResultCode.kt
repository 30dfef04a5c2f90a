/*
 * Maps result code strings from the auth-setting response to enum entries. Each entry turns a
 * ServiceStatus3 into the matching ServiceState error; fromString does the lookup, and
 * toAuthSettingError is called on its non-null result.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceState
import app.model.ServiceStatus3

enum class AuthSettingResultCode(
    val code: String
): ResultCode {
    SERVICE_UNAVAILABLE("Er16410104") {
        override fun toAuthSettingError(
            serviceStatus: ServiceStatus3
        ): ServiceState = ServiceState.ServiceUnavailable(
            serviceStatus = serviceStatus
        )
    },
    INVALID_PASSCODE("Er16405101") {
        override fun toAuthSettingError(
            serviceStatus: ServiceStatus3
        ): ServiceState = ServiceState.InvalidPasscode(
            serviceStatus = serviceStatus
        )
    };

    abstract fun toAuthSettingError(
        serviceStatus: ServiceStatus3
    ): ServiceState

    companion object {
        /**
         * Scans every entry and compares code exactly, returning the first match; an unknown,
         * empty or differently cased string gives null.
         */
        fun fromString(
            code: String
        ): AuthSettingResultCode? {
            for(resultCode in AuthSettingResultCode.values()) {
                if(resultCode.code == code) {
                    return resultCode
                }
            }

            return null
        }
    }
}
