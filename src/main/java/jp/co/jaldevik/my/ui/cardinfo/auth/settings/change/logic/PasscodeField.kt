package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic

/**
 * The passcode step on screen.
 */
enum class PasscodeField {
    CurrentPasscode,
    NewPasscode,
    Confirmation,
}
