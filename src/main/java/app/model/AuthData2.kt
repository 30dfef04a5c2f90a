package app.model

/**
 * 認証データ
 *
 * @property loginMethodClass ログイン方法区分
 */
data class AuthData2(
    val loginMethodClass: LoginType,
)
