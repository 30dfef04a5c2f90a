/*
 * Turns the two success result code strings into CydeNixType values. Any other string, including
 * every error code, yields null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CydeNixType

enum class CardInfoOTPAuthSuccessResultCode(val code: String) {
    SUCCESS_WITH_PASSCODE_SETTING("No16803000"),
    SUCCESS_WITHOUT_PASSCODE_SETTING("No16803001");

    companion object {
        /**
         * Matches the constants' codes exactly and case-sensitively, so a code with surrounding
         * whitespace returns null instead of a status.
         */
        fun toCardInfoOTPStatus(code: String): CydeNixType? =
            when (code) {
                SUCCESS_WITH_PASSCODE_SETTING.code -> CydeNixType.PASSCODE_SETTING
                SUCCESS_WITHOUT_PASSCODE_SETTING.code -> CydeNixType.WITHOUT_PASSCODE_SETTING
                else -> null
            }
    }
}
