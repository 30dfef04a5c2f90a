/*
 * The set of outputs that the credit home store can produce for the screen. They cover closing the
 * screen, retry and reload, dismissing dialogs, navigation, opening a web page, tracking, tab
 * selection, and showing the point and mobile payment guides. Because the class is sealed, a
 * `when` over it can cover every case without an else branch. ShowErrorDialog and EventCompleted
 * carry a CreditHomeEvent, which ties each of these outputs to the input that caused it.
 */
package app.credit.home

import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.model.DeviceInfoSource
import app.navigation.ScreenRoute

/**
 * クレジット本人ホーム画面向けのAction
 */
sealed class CreditHomeAction {

    /** 空の処理 */
    object NoOp : CreditHomeAction()

    /**
     * Carries only the ServiceError from bank account handling. Unlike ShowErrorDialog, it holds
     * no event to re-issue.
     */
    data class ShowBankAccountError(val appError: ServiceError) : CreditHomeAction()

    /** 自身の画面を閉じるためのAction */
    object Close : CreditHomeAction()

    /** リトライ処理を行うAction */
    object Retry : CreditHomeAction()

    /** ダイアログを消す */
    object Dismiss : CreditHomeAction()

    /**
     * ホーム画面内の次の画面への遷移
     */
    data class Navigation(val destination: ScreenRoute) : CreditHomeAction()

    /**
     * トラッキング発行するAction
     */
    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) : CreditHomeAction()

    /**
     * 再取得処理を呼び出す
     */
    object Reload : CreditHomeAction()

    /**
     * エラーダイアログを表示する
     * @param appError エラーを表すオブジェクト
     * @param sourceEvent ダイアログ押下時のイベント
     */
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: CreditHomeEvent) : CreditHomeAction()

    /**
     * url遷移
     */
    data class ShowWebView(val url: WebDestination) : CreditHomeAction()

    /**
     * イベントの処理が完了した
     * @param event 完了したイベント
     */
    data class EventCompleted(val event: CreditHomeEvent) : CreditHomeAction()

    /**
     * タブが選択された
     * @param tabIndex 選択されたTab
     */
    data class TabSelected(val tabIndex: Int) : CreditHomeAction()

    /** ポイントの案内を表示する */
    object ShowPointGuide : CreditHomeAction()

    /** 設定画面を開く */
    object OpenSettings : CreditHomeAction()

    /** モバイル決済案内を表示する */
    object ShowMobilePaymentGuide : CreditHomeAction()
}
