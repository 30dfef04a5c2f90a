/*
 * Holds the primary authentication method and an optional agreement timestamp string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class JSecureData(
    val dnpAuthMethodPrimary: DNPAuthMethodPrimary,
    val oobAgreementAgreeDatetime: String? = null
)
