/*
 * Account details inside an inquiry result: the link category is required, while every other field
 * defaults to null when the response omits it.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AccountDataInquiryAccountData(
    val accountLinkClass: AccountLinkCategory,
    val bankName: String? = null,
    val branchName: String? = null,
    val depositType: String? = null,
    val accountNo: String? = null,
    val accountBalance: String? = null,
    val balanceGuideClass: BalanceGuideCategory? = null,
    val balanceGuideMessage: String? = null,
    val bankWebPageData: List<BankWebPageData>? = null,
    val linkResultLastDatetime: String? = null,
    val userOperationWebPageUrl: String? = null
)
