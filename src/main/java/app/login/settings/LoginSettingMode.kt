package app.login.settings

/**
 * Order matches loginSettingsRadioGroup indices: passcode 0, password 1, ID 2, auto 3.
 */
enum class LoginSettingMode {
  PASSCODE, // アプリ認証
  ONLY_PASSWORD, // パスワード認証
  ID_PASSWORD, // ID:パスワード
  AUTOLOGIN // 自動ログイン
}
