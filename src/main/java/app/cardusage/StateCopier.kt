package app.cardusage

import app.model.CardSelfUserInfo

/**
 * [State]のコピー関連拡張関数管理インターフェース
 * */
interface StateCopier {
    /**
     * Replaces the user list in the given state and returns the resulting state.
     */
    fun withCardSelfUserList(state: State, cardSelfUserList: List<CardSelfUserInfo>): State

    fun withCardAndRedBadges(
        state: State,
        cardSelfUserList: List<CardSelfUserInfo>,
        redBadgeMap: Map<String, Boolean>
    ): State
}
