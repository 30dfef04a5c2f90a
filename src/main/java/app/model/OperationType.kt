/*
 * Lists three operation types, each with a fixed string code.
 */
package app.model

/**
 * 操作種別を表します.
 */
enum class OperationType(
    /** コードを取得します. */
    val code: String
) {
    AUTH_TYPE_SETTING("1"),
    CODE_ISSUANCE("2"),
    CANCELLATION("3");
}
