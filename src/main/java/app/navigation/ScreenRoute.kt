/*
 * Screen routes; each constant's ordinal follows this declaration order.
 */
package app.navigation

enum class ScreenRoute {
    PAY_24HOUR_LOCKED_SCREEN,
    INTRODUCTION_SCREEN,
    PAY_PASSCODE_SCREEN,
    PAY_BIOMETRIC_SCREEN,
    QR_CODE_SCREEN;
}
