package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * Carries the issued one-time token, which is declared non-null.
 */
data class ExternalSiteOnetimeTokenIssuanceResultData(
    val onetimeToken: String
)
