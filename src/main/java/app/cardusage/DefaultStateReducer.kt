/*
 * Produces updated State copies for the event processor; only the fields passed in change.
 */
package app.cardusage

import app.model.CardSelfUserInfo

class DefaultStateReducer : StateCopier {
    /**
     * Sets both the working list and its baseline copy, so later edits are compared against this
     * list.
     */
    override fun withCardSelfUserList(
        state: State,
        cardSelfUserList: List<CardSelfUserInfo>,
    ): State = state.copy(
        cardSelfUserList = cardSelfUserList,
        copyCardSelfUserList = cardSelfUserList,
    )

    /**
     * Leaves copyCardSelfUserList untouched, so red badges keep measuring against the loaded list.
     */
    override fun withCardAndRedBadges(
        state: State,
        cardSelfUserList: List<CardSelfUserInfo>,
        redBadgeMap: Map<String, Boolean>,
    ): State = state.copy(cardSelfUserList = cardSelfUserList, redBadgeMap = redBadgeMap)
}
