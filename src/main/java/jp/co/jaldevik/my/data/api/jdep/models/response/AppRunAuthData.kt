/*
 * Auth details from app run; loginMethodClass is a required string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class AppRunAuthData(
    val loginMethodClass: String
)
