/*
 * Builds the additional-authentication request body from an AuthState2 and an OperationType,
 * putting the operation's code in functionClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AuthState2
import app.model.OperationType

/**
 * JDEP API 追加認証 request.
 */
class DorleRixAuthRequest(
        val functionClass: String,
        val addAuthMethodClass: String,
        val passcode: String? = null,
        val addAuthId: String? = null
) : Request {
    companion object {
        fun createRequest(functionType: OperationType, dorleRixAuthTypeModel: AuthState2, authId: String?): DorleRixAuthRequest {
            // A Passcode state sends method class "1" with its passcode and no addAuthId, while
            // None sends "2" with the caller's authId, which may be null.
            return when (dorleRixAuthTypeModel) {
                is AuthState2.Passcode -> DorleRixAuthRequest(functionType.code, "1", passcode = dorleRixAuthTypeModel.passcode)
                is AuthState2.None -> {
                    DorleRixAuthRequest(functionType.code, "2", addAuthId = authId)
                }
            }
        }
    }
}
