/*
 * Wraps a one-time password, unchanged, as the OTP authentication request body.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

class DorleRixOtpAuthRequest(
        val otp: String
) : Request {
    companion object {
        fun createRequest(otp: String) = DorleRixOtpAuthRequest(otp = otp)
    }
}
