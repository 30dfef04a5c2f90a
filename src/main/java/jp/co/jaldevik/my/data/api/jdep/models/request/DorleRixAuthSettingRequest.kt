/*
 * Builds the additional-authentication setting request by mapping each AuthState case to a method
 * class string and filling only the field that case needs.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AuthState

/**
 * JDEP API 追加認証設定 request.
 */
data class DorleRixAuthSettingRequest(
        val addAuthMethodClass: String,
        val passcode: String? = null,
        val authToken: String? = null
) : Request {
    companion object {
        fun createRequest(addAuthSettingType: AuthState, authToken: String?): DorleRixAuthSettingRequest {
            // Passcode gives "1" with its passcode, Dismissed gives "2" with no extra field, and
            // Confirmed gives "3" with the caller's authToken; the other two cases ignore
            // authToken.
            return when (addAuthSettingType) {
                is AuthState.Passcode -> DorleRixAuthSettingRequest("1", passcode = addAuthSettingType.passcode)
                is AuthState.Dismissed -> DorleRixAuthSettingRequest("2")
                is AuthState.Confirmed -> DorleRixAuthSettingRequest("3", authToken = authToken)
            }
        }
    }
}
