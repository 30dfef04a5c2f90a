/*
 * Wraps optional register data, which defaults to null when not supplied.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class SecurityLevelResultData(
    val registerData: SecurityLevelRegisterData? = null
)
