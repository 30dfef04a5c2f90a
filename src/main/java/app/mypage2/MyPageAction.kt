/*
 * Defines the closed set of user events for the MyPage screen, the action type MyPageStore takes,
 * so handlers can match them exhaustively. Events with a payload are data classes compared by
 * value, and payload-free events are singletons.
 */
package app.mypage2

import ui.core.AuthStoreEvent

/**
 * UI上のユーザーのインタラクションを表すSealedClass
 */
sealed class MyPageAction : AuthStoreEvent {
    /**
     * カルーセル項目のクリックイベント
     * @property menuId メニューID
     */
    data class CarouselItemClick(val menuId: String) : MyPageAction()

    /**
     * リストセルタップイベント
     * @property cell タップされたセル
     */
    data class ListCellTap(val cell: MyPageItems.MyPageCell) : MyPageAction()

    /**
     * ワンタイムトークンを取得してブラウザを開くイベント
     * @property webUrl 開くURL
     */
    data class OpenBrowserWithOnetimeTokenButtonTapped(val webUrl: String) : MyPageAction()

    /**
     * 戻るボタンタップイベント
     */
    object BackButtonTapped : MyPageAction()

    /**
     * リトライボタンタップイベント
     */
    object RetryTapped : MyPageAction()

    /**
     * 画面に対するActionを表すサブタイプ
     */
    sealed class ScreenAction : MyPageAction() {
        /**
         * A refresh not tied to one control, grouped under ScreenAction so handlers can match
         * screen-level events in one branch.
         */
        object RefreshAction : ScreenAction()
    }

    /**
     * ログアウトボタンタップイベント(確認ダイアログを表示する)
     */
    object LogoutClick : MyPageAction()
}
