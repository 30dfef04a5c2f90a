package app.model

/**
 * ログイン種別
 */
enum class LoginType(val code: Int) {
    /** ID・パスワードログイン */
    ID_PASSWORD(1),

    /** パスワードのみログイン */
    PASSWORD_ONLY(2),

    /** アプリログイン */
    CLIENT_APP(3),

    /** 自動ログイン */
    AUTO_LOGIN(4),

    /** ログインカード変更 */
    LOGIN_CARD_CHANGE(5)
}
