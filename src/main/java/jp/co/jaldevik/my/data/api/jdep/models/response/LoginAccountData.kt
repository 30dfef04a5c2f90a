/*
 * Login account data; accountLinkClass is required, while accessPointJudgeClass defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class LoginAccountData(
    val accountLinkClass: AccountLinkClass,
    val accessPointJudgeClass: AccessPointJudgeClass? = null
)
