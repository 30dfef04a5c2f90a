/*
 * Builds the OTP issuance request from a ContactDestination2, keeping only the id string of the
 * matching SendClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.ContactDestination2
import jp.co.jaldevik.my.data.api.jdep.models.response.SendClass

data class IdentityOtpIssuanceRequest(
        val sendClass: String
) : Request {
    companion object {
        fun createRequest(otpSendDestinationClass: ContactDestination2): IdentityOtpIssuanceRequest {
            // The SendClass lookup does the conversion, so a change to how destinations map to ids
            // belongs there rather than here.
            return IdentityOtpIssuanceRequest(
                    sendClass = SendClass.fromOTPSendDestinationClass(otpSendDestinationClass).id
            )
        }
    }
}
