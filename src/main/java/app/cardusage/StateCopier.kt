package app.cardusage

import app.model.CardSelfUserInfo

/**
 * [State]のコピー関連拡張関数管理インターフェース
 * */
internal interface StateCopier {
    /**
     * Replaces the user list in the receiver state and returns the resulting state.
     */
    fun State.withCardSelfUserList(cardSelfUserList: List<CardSelfUserInfo>): State

    fun State.withCardAndRedBadges(
        userInfoList: List<CardSelfUserInfo>,
        redBadgeMap: Map<String, Boolean>
    ): State
}
