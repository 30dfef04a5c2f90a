package app.model

enum class AuthMethod3(val code: String) {
    /**
     * The code string, not the ordinal, carries each method's value.
     */
    PASSCODE("1"), // パスコード
    BIOMETRICS("2"), // 生体認証
    NO_ADD_AUTH("3"), // 追加認証不要
}
