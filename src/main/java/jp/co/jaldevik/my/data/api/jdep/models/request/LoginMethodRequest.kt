/*
 * Request body that carries only a login method class id string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

data class LoginMethodRequest(
    val loginMethodClass: String
) : Request
