/*
 * Maps a ReminderState to the OTP issuer-class code: INITIAL becomes "1" and REMIND becomes "2".
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.ReminderState

enum class CardInfoOTPIssuerClass(val value: String) {
    INITIAL("1"),
    REMIND("2");

    companion object {
        fun fromCardInfoOTPIssuerType(issuerType: ReminderState): CardInfoOTPIssuerClass {
            // The when has no else, so a new ReminderState value will not compile until it is
            // mapped here.
            return when (issuerType) {
                ReminderState.INITIAL -> INITIAL
                ReminderState.REMIND -> REMIND
            }
        }
    }
}
