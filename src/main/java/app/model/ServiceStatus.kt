package app.model

enum class ServiceStatus {
    /**
     * Initial value before any status is known.
     */
    NONE, // 初期状態
    NORMAL, // 正常
    SERVICE_CLOSED, // サービス休止中
    SERVICE_UNAVAILABLE, // サービス停止中
    SERVICE_ERROR, // サービス異常発生
    UNEXPECTED_ERROR, // 予期せぬエラー
}
