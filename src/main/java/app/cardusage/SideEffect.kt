package app.cardusage

import app.auth.state.ServiceError
import app.model.CardSelfUserInfo

/**
 * カード使用制限画面に関するSideEffectの定義。
 * */
sealed class SideEffect {
    /**
     * 画面遷移を起動する [SideEffect]
     *
     * @param cardSelfUserList カード所有者情報一覧
     * */
    data class ReturnTransitionSource(
        val cardSelfUserList: List<CardSelfUserInfo>?
    ) : SideEffect()

    /**
     * ダイアログ表示用 [SideEffect]
     *
     * @param appError エラー情報
     * @param sourceEvent SideEffectを発生したユーザイベント
     * @param cardSelfUserList カード所有者情報一覧
     * */
    data class ShowUITapDialog(
        val appError: ServiceError,
        val sourceEvent: UiEvent,
        val cardSelfUserList: List<CardSelfUserInfo>?
    ) : SideEffect()
}
