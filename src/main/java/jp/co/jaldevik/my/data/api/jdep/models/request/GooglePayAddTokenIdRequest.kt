/*
 * Wraps a wallet id in a Request; it is not a data class, so equality is by identity.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

class GooglePayAddTokenIdRequest(val walletId: String) : Request {
    companion object {
        fun createRequest(walletId: String): GooglePayAddTokenIdRequest {
            return GooglePayAddTokenIdRequest(walletId)
        }
    }
}
