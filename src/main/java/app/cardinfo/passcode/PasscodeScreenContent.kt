/*
 * Lists the effects the passcode processor sends through its action flow. An Error sent by that
 * processor always has a null title.
 */
package app.cardinfo.passcode

import app.model.CardInfo2

/**
 * One-off effects of the card-info passcode entry.
 */
sealed class PasscodeScreenContent {
    object HideKeyboard : PasscodeScreenContent()
    /** The server accepted the passcode and returned the card info. */
    data class Success(val cardInfo: CardInfo2) : PasscodeScreenContent()
    data class Error(val title: String?, val message: String?) : PasscodeScreenContent()
}
