/*
 * Response data that carries a single terminal identifier string.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class TargetData(
    val terminalId: String
)
