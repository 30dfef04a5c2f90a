/*
 * Auth screen state: two singleton outcomes, or a carried passcode string.
 */
package app.model

// 認証画面状態
sealed class AuthState {
    object Dismissed : AuthState()
    object Confirmed : AuthState()
    data class Passcode(val passcode: String) : AuthState()
}
