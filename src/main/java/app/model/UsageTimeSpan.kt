package app.model

/**
 * 利用時間帯制限区分。
 */
enum class UsageTimeSpan(val code: String) {
    /**
     * 全日
     */
    GENERALLY("1"),

    /**
     * 時間帯指定のみ
     */
    SHORT_TIME("2");
}
