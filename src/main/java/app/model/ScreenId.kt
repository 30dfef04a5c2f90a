/*
 * Names app screens, each with a fixed integer code from 1 to 8.
 */
package app.model

enum class ScreenId(val code: Int) {
    LOGIN_TOP(1),
    EKYC(2),
    CARD_CHANGE(3),
    PASSCODE_CHANGE(4),
    PASSCODE_FORGOT(5),
    CARD_INFO_INQUIRY(6),
    SECOND_LOGIN(7),
    CARD_INFO_PASSCODE_SETTING_MENU(8),
}
