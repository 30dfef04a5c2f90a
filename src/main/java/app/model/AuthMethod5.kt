package app.model

/** ログイン認証方式 */
enum class AuthMethod5 {
    /** パスコード */
    PASSCODE,
    /** 生体認証 */
    BIOMETRICS
}
