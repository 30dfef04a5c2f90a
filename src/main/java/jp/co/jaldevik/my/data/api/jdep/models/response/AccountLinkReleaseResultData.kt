/*
 * Release result payload: optional account data and release result code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AccountLinkReleaseResultData(
    val accountData: AccountDataAccountLinkRelease? = null,
    val accountLinkReleaseResultCode: String? = null
)
