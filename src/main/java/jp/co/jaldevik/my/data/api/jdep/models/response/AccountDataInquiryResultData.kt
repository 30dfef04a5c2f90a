/*
 * Holds an account-data inquiry result: optional account data and result code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AccountDataInquiryResultData(
    val accountData: AccountDataInquiryAccountData? = null,
    val accountDataResultCode: String? = null
)
