/*
 * Setting screens, each mapped to an operation and navigation target.
 */
package app.navigation

enum class SettingScreen {
    QR_CODE_SCREEN,
    PAY_SETTING_SCREEN_RELEASE_USAGE,
    PAY_SETTING_SCREEN_AUTH_SETTING,
    PAY_SETTING_SCREEN_AUTH_SETTING_WITH_NO_AUTH_TYPE
}
