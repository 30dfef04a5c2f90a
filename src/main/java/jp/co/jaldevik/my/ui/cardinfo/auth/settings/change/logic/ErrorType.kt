package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change.logic

/**
 * Why the new passcode is asked for; the new-passcode step words its message by it.
 */
enum class ErrorType {
    /** The first entry: no error to tell. */
    NONE,

    /** The confirmation did not match, so the new passcode is entered again. */
    PASSCODE_MISMATCH,
}
