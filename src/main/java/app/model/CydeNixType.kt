package app.model

/**
 * パスコード設定状態
 *
 */
enum class CydeNixType {
    /**
     * Two states only: set or not set.
     */
    PASSCODE_SETTING, // 設定済
    WITHOUT_PASSCODE_SETTING, // 未設定
}
