/*
 * Six authentication outcomes, from unknown and registration to passcode and extra auth.
 */
package app.model

// 認証結果
enum class AuthResult {
    RESULT_UNKNOWN,
    RESULT_REGISTER,
    RESULT_FIRST_AUTH,
    RESULT_PASSCODE,
    RESULT_NO_PASSCODE,
    RESULT_EXTRA_AUTH,
}
