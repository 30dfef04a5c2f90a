package app.model

/**
 * No display value is attached; callers rely on the constant itself, so renaming one changes every
 * use.
 */
enum class ScreenElement {
    BUTTON_HIDE,

    MESSAGE_BUTTON_DISPLAY,
    NAME_BUTTON_DISPLAY,
    OCCLUSION_WORD_BUTTON_DISPLAY,
    DOCUMENT_BUTTON_DISPLAY,
    INQUIRY_BUTTON_DISPLAY,
    HOME_CHANGE_BUTTON_DISPLAY,
    INQUIRY_LINK_BUTTON_DISPLAY,
    PHONE_CHANGE_BUTTON_DISPLAY,
    BUTTON_DISPLAY,

    MESSAGE_DISPLAY,
    DOCUMENT_DISPLAY,


    STATIC_DISPLAY,


    PAYMENT,
    LINK_DISPLAY;

    companion object {
        /**
         * The button is shown and leads to its page (the change and unregister pages).
         */
        val ANCHOR_TRANSITION = BUTTON_DISPLAY

        /**
         * The mail address change button is shown.
         */
        val EMAIL_CHANGE_BUTTON_DISPLAY = BUTTON_DISPLAY
    }
}
