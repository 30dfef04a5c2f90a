/*
 * Result of the login-method response; authData defaults to null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppLoginMethodResultData(
    val authData: AuthData? = null
)
