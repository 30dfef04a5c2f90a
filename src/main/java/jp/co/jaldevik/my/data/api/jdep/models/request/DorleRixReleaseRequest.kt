/*
 * Builds the release request, using the auth method to decide whether the given token goes into
 * it.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AuthMethod3

class DorleRixReleaseRequest(val authToken: String? = null) {
    companion object {
        fun createRequest(authToken: String?, authType: AuthMethod3): DorleRixReleaseRequest {
            return when (authType) {
                AuthMethod3.PASSCODE,
                AuthMethod3.NO_ADD_AUTH -> DorleRixReleaseRequest(authToken)
                // Biometrics drops the token, so authToken stays null.
                AuthMethod3.BIOMETRICS -> DorleRixReleaseRequest()
            }
        }
    }
}
