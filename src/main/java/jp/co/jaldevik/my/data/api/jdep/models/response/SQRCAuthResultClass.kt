/*
 * Lists the QR reading result classification codes. SQRCAuth uses them only to tell a
 * classification from an unknown code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * QR読み取りの結果分類
 */
enum class SQRCAuthResultClass(
    val code: String,
) {
    RESULT_REGISTER("No16701000"),
    RESULT_FIRST_AUTH("No16701001"),
    RESULT_PASSCODE("No16701002"),
    RESULT_NO_PASSCODE("No16701003"),
    RESULT_EXTRA_AUTH("No16701004")
    ;
    companion object {
        /**
         * Looks for an exact, case-sensitive match and returns null when no code matches.
         */
        fun fromString(code: String): SQRCAuthResultClass? {
            return values().find{ it.code == code }
        }
    }
}
