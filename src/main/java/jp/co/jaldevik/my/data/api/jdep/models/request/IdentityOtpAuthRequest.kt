/*
 * Builds an identity-verification request from an AuthCredential. It sends the credential's
 * auth-method class id and, for the OTP variant only, the one-time password. The nested
 * AuthMethodClass maps CAV2 to "1" and OTP to "2".
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AuthCredential

data class IdentityOtpAuthRequest(
    val securityCode: String? = null,
    val expirationDate: String? = null,
    val authMethodClass: String,
    val onetimePassword: String? = null
) : Request {
    companion object {
        fun createRequest(authType: AuthCredential): IdentityOtpAuthRequest {
            // This factory always passes securityCode and expirationDate as null; only direct
            // construction can set them.
            return IdentityOtpAuthRequest(
                null,
                null,
                AuthMethodClass.fromMultiFactorAuthType(authType).id,
                if (authType is AuthCredential.OTP) {
                    authType.onetimePassword
                } else null
            )
        }
    }

    enum class AuthMethodClass(val id: String) {
        CAV2("1"),
        OTP("2");

        companion object {
            fun fromMultiFactorAuthType(multiFactorAuthType: AuthCredential): AuthMethodClass {
                // The when has no else, so it compiles only while CAV2 and OTP cover every
                // AuthCredential.
                return when (multiFactorAuthType) {
                    is AuthCredential.CAV2 -> CAV2
                    is AuthCredential.OTP -> OTP
                }
            }
        }
    }
}
