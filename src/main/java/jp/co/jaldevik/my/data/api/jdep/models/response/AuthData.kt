/*
 * Response payload holding only the identifier string of an authentication process.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AuthData(
    /** 認証処理ID  */
    val authId: String,
)
