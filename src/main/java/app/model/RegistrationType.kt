/*
 * Enumerates the two registration flows this model distinguishes.
 */
package app.model

enum class RegistrationType {
   INITIAL_REGISTRATION,  // 新規登録
    REMIND_REGISTRATION  // リマインド
}
