/*
 * Builds the number-issuance request, whose only field is an optional auth token.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AuthMethod3

data class DorleRixNumberIssuanceRequest(
        val authToken: String? = null
) : Request {

    companion object {
        /**
         * PASSCODE and BIOMETRICS forward authToken, while NO_ADD_AUTH leaves it null even if a
         * token was passed.
         */
        fun createRequest(authType: AuthMethod3, authToken: String?) = when (authType) {
            AuthMethod3.PASSCODE, AuthMethod3.BIOMETRICS -> DorleRixNumberIssuanceRequest(authToken = authToken)
            AuthMethod3.NO_ADD_AUTH -> DorleRixNumberIssuanceRequest()
        }
    }
}
