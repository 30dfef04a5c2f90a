package app.model

/**
 * APIのエラーコード群。
 */
enum class ApiErrorCode {
    /**
     * システム利用時間外。
     */
    API_CLOSED,

    /**
     * 入力パラメータ不正。
     */
    INVALID_PARAMETERS,

    /**
     * アプリバージョン不正。
     */
    APP_VERSION_ERROR,

    /**
     * セッション有効期限後。
     */
    SESSION_EXPIRED,

    /**
     * ログイン手段リセット済み。
     */
    LOGIN_METHOD_RESET,

    /**
     * ユーザID有効期限後。
     */
    USER_ID_EXPIRED,

    /**
     * サービス利用不可。
     */
    SERVICE_UNAVAILABLE,

    /**
     * その他のエラー。
     */
    UNEXPECTED;
}
