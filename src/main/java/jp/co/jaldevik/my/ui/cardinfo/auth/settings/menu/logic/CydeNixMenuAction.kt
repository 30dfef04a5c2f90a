package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic

/**
 * Actions available from the passcode setting menu.
 */
enum class CydeNixMenuAction {
    /** Action to change passcode. */
    CHANGE,

    /** Action to reset passcode. */
    RESET,
}
