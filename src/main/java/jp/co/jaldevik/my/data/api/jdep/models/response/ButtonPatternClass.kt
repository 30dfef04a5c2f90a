/*
 * Maps two-digit button pattern codes from responses to ScreenElement values.
 * ButtonPatternClassAdapter picks an entry by its value string, and each entry's
 * toButtonPatternType override returns the ScreenElement of the same name. Codes run from "01" to
 * "15" with leading zeros, so an unpadded "1" matches nothing. Adding a pattern needs a new entry
 * here with its own override, plus a matching ScreenElement.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ScreenElement

/**
 * value holds the exact code string that the adapter compares; entries must keep distinct values,
 * or the adapter's find returns only the first.
 */
enum class ButtonPatternClass(
    val value: String
) {
    BUTTON_HIDE("01") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.BUTTON_HIDE
        }
    },
    MESSAGE_BUTTON_DISPLAY("02") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.MESSAGE_BUTTON_DISPLAY
        }
    },
    NAME_BUTTON_DISPLAY("03") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.NAME_BUTTON_DISPLAY
        }
    },
    OCCLUSION_WORD_BUTTON_DISPLAY("04") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY
        }
    },
    DOCUMENT_BUTTON_DISPLAY("05") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.DOCUMENT_BUTTON_DISPLAY
        }
    },
    INQUIRY_BUTTON_DISPLAY("06") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.INQUIRY_BUTTON_DISPLAY
        }
    },
    HOME_CHANGE_BUTTON_DISPLAY("07") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.HOME_CHANGE_BUTTON_DISPLAY
        }
    },
    INQUIRY_LINK_BUTTON_DISPLAY("08") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.INQUIRY_LINK_BUTTON_DISPLAY
        }
    },
    PHONE_CHANGE_BUTTON_DISPLAY("09") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.PHONE_CHANGE_BUTTON_DISPLAY
        }
    },
    BUTTON_DISPLAY("10") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.BUTTON_DISPLAY
        }
    },
    MESSAGE_DISPLAY("11") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.MESSAGE_DISPLAY
        }
    },
    DOCUMENT_DISPLAY("12") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.DOCUMENT_DISPLAY
        }
    },
    STATIC_DISPLAY("13") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.STATIC_DISPLAY
        }
    },
    PAYMENT("14") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.PAYMENT
        }
    },
    LINK_DISPLAY("15") {
        override fun toButtonPatternType(): ScreenElement {
            return ScreenElement.LINK_DISPLAY
        }
    };

    /**
     * Abstract, so the compiler requires every entry to supply its own mapping; there is no shared
     * default.
     */
    abstract fun toButtonPatternType(): ScreenElement
}
