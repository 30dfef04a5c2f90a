/*
 * Three account-link wire codes, matched by value in AccountLinkClassAdapter.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class AccountLinkClass(val value: String) {
    ACCOUNT_UNLINKED("00"),
    ACCOUNT_LINKED("10"),
    NOT_APPLICABLE("90")
}
