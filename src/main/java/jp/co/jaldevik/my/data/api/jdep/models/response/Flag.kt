/*
 * Two-valued flag with the server's code for each value.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * 判定フラグ. value is the wire code read by FlagAdapter.
 */
enum class Flag(val value: String) {
    TRUE("1"),
    FALSE("0")
}
