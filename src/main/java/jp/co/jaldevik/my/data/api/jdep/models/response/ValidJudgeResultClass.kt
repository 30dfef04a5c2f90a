/*
 * Maps the wire strings "0" and "1" to INVISIBLE and VISIBLE.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class ValidJudgeResultClass(val value: String) {
    INVISIBLE("0"),
    VISIBLE("1")
}
