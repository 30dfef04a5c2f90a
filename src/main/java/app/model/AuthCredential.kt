/*
 * Sealed set of credentials: a one-time password, or a security code with an expiry date, both
 * optional.
 */
package app.model

sealed interface AuthCredential {

    data class OTP(
            val onetimePassword: String
    ) : AuthCredential

    data class CAV2(
            val securityCode: String? =  null,
            val expirationDate: String? = null
    ) : AuthCredential
}
