/*
 * Response model pairing a bank web page URL with its link name; both are required.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class BankWebPageData(
    val bankWebPageUrl: String,
    val bankWebPageLinkName: String,
)
