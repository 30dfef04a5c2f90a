package app.model

/**
 * 認証状態
 */
sealed class AuthState2 {

    /**
     * パスコードによる認証状態
     */
    data class Passcode(val passcode: String): AuthState2()

    /**
     * パスコードによる認証なし
     */
    object None: AuthState2()

}
