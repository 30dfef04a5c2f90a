/*
 * Holds the user and card names; mail address and mobile number default to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class UserInfoResultData(
    val userName: String,
    val mailAddress: String? = null,
    val mobileNo: String? = null,
    val cardName: String,
)
