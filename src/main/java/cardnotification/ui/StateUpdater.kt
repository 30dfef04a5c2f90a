package cardnotification.ui

import app.model.CardSelfUserInfo
import app.model.NotificationSettings

/**
 * 状態変更インターフェース.
 */
interface StateUpdater {
    /**
     * 入力結果更新.
     *
     * @param inputResult [InputResult]
     * @return [ContentChangeState]
     */
    fun withInputResult(
        state: ContentChangeState,
        inputResult: InputResult
    ): ContentChangeState

    /**
     * 兄弟カードリスト更新.
     *
     * @param cardSelfUserList [CardSelfUserInfo]
     * @param notificationSettingList [NotificationSettings]
     * @param initialCardSelfUserList [CardSelfUserInfo]
     * @return [ContentChangeState]
     */
    fun withCardUserLists(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        notificationSettingList: List<NotificationSettings>,
        initialCardSelfUserList: List<CardSelfUserInfo>,
    ): ContentChangeState

    /**
     * 各種変更結果更新.
     *
     * @param cardSelfUserList [CardSelfUserInfo]
     * @param changedContentResult [ChangedContentResult]
     * @param inputResult [InputResult]
     * @param hasContentChange 変更有無
     * @return [ContentChangeState]
     */
    fun withContentChange(
        state: ContentChangeState,
        cardSelfUserList: List<CardSelfUserInfo>,
        changedContentResult: ChangedContentResult,
        inputResult: InputResult?,
        hasContentChange: Boolean
    ): ContentChangeState
}
