package app.login.settings

/**
 * Order matches cylaZoRadioGroup indices: passcode 0, password 1, auto login 2.
 */
enum class CylaZoSettingMode {
  PASSCODE,
  ONLY_PASSWORD, // パスワード認証
  AUTOLOGIN // 自動ログイン
}
