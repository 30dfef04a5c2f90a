package app.model

/**
 * 再試行のステータス
 */
enum class RetryStatus {
    // リトライ可能
    RETRY_AVAILABLE,
    // リトライ不可
    RETRY_UNAVAILABLE,
    // 運用者による操作が必要
    OPERATOR_CONTACT_REQUIRED,
}
