/*
 * Holds the non-null addAuthClass string that IdentityOtpAuthClass.fromString parses.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class IdentityOtpAuthResultData(
    val addAuthClass: String
)
