/*
 * Response model with one required field, the AccountLinkCategory read from accountLinkClass.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AccountDataAccountLinkRelease(
    val accountLinkClass: AccountLinkCategory
)
