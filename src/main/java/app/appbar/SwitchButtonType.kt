/*
 * Distinguishes the two switch buttons: one for mail, one for the app.
 */
package app.appbar

enum class SwitchButtonType{
    MAIL_SWITCH_BUTTON,
    APP_SWITCH_BUTTON
}
