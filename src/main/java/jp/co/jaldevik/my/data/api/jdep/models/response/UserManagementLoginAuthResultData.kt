/*
 * Groups the data sections returned with a login auth result; every section is required except
 * jsecureData, which defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UserManagementLoginAuthResultData(
    val authSuccessData: AuthSuccessData,
    val cardData: LoginCardData,
    val appServiceData: AppServiceData,
    val payDisplayData: PayDisplayData,
    val loginGuideData: LoginGuideData,
    val accountData: LoginAccountData,
    val dorleRixServiceData: DorleRixServiceData,
    val jsecureData: JSecureData? = null,
)
