/*
 * Wraps a one-time password in a Request; createRequest only calls the constructor.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

data class CardInfoOtpAuthRequest(val otp: String) : Request {
    companion object {
        fun createRequest(otp: String): CardInfoOtpAuthRequest {
            return CardInfoOtpAuthRequest(otp)
        }
    }
}
