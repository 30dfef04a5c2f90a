/*
 * The inputs that the credit home store accepts, each of which is an AuthStoreEvent. They cover
 * lifecycle signals, bank account reload and errors, tab switching and reset, toggles for card and
 * net shopping restrictions, topic opening, taps on notices, links and menus, and tracking. Events
 * that need data are data classes that carry it, such as a topic id, a tab index or a
 * UsageTimeSpan. The others are objects, so each is a single shared instance.
 */
package app.credit.home

import app.auth.state.ServiceError
import app.model.AnalyticsEvent
import app.model.UsageTimeSpan
import ui.core.AuthStoreEvent

/**
 * クレジット本人ホーム画面向けのEvent
 */
sealed class CreditHomeEvent: AuthStoreEvent {

    /**
     * A lifecycle signal with no payload. Like the other lifecycle objects, it can be matched by
     * identity.
     */
    object Start: CreditHomeEvent()

    /**
     * Initialize is a separate object from Start, so a handler can treat the two apart.
     */
    object Initialize: CreditHomeEvent()
    /**
     * Stop, like the other lifecycle objects, carries no data.
     */
    object Stop: CreditHomeEvent()

    /**
     * Resume and Pause come as a pair, both without payload.
     */
    object Resume: CreditHomeEvent()
    object Pause: CreditHomeEvent()

    /**
     * Finish carries no data.
     */
    object Finish: CreditHomeEvent()

    /**
     * Idle carries no data.
     */
    object Idle: CreditHomeEvent()

    /** 口座データの再取得 */
    data class ReloadBankAccountData(val timeOutType: UsageTimeSpan) : CreditHomeEvent()

    /**
     * bankAccount取得エラー
     */
    data class SetBankAccountError(val appError: ServiceError) : CreditHomeEvent()

    /**
     * DisplayReload takes the same UsageTimeSpan type as ReloadBankAccountData. It is a distinct
     * class, so the two are matched separately.
     */
    data class DisplayReload(val timeOutType: UsageTimeSpan) : CreditHomeEvent()

    /**
     * Cancel carries no data.
     */
    object Cancel: CreditHomeEvent()
    /**
     * @param index 選択されたTab
     */
    data class SwitchTab(val index: Int): CreditHomeEvent()

    /**
     * カード利用制限の切り替え
     * @param allDealRestricted 全取引が制限されているかどうか
     */
    data class SwitchCardRestriction(val allDealRestricted: Boolean): CreditHomeEvent()
    /**
     * ネットショッピング利用制限の切り替え
     * @param netShoppingRestricted ネットショッピングが制限されているかどうか
     */
    data class SwitchNetShoppingRestriction(val netShoppingRestricted: Boolean): CreditHomeEvent()
    /**
     * トピックからアクションしたデータを排除する
     * @param id トピックid
     */
    data class OpenTopicItem(val id: String): CreditHomeEvent()


    /**
     * タブの即時リセット
     */
    data class ResetTabImmediately(val willReset: Boolean) :
        CreditHomeEvent()

    /**
     * トラッキング発行用のイベント
     */
    data class AnyEventActioned(val trackActionType: AnalyticsEvent?) :
        CreditHomeEvent()

    /** お知らせアイコンのタップ */
    object NoticeIconClicked : CreditHomeEvent()

    /** お知らせダイアログの開閉 */
    object NoticeDialogToggled : CreditHomeEvent()

    /**
     * ホームのタブ番号の通知
     * @param tabIndex 選択されたTab
     */
    data class UpdateTabIndex(val tabIndex: Int) : CreditHomeEvent()

    /**
     * LinkClicked does not say which link was pressed.
     */
    object LinkClicked : CreditHomeEvent()

    /** モバイル決済案内の表示判定 */
    object CheckMobilePaymentGuide : CreditHomeEvent()

    /** モバイル決済案内を閉じた */
    object MobilePaymentGuideDismissed : CreditHomeEvent()

    /**
     * PointCardClicked carries no data.
     */
    object PointCardClicked : CreditHomeEvent()

    /**
     * SettingMenuClicked has no payload.
     */
    object SettingMenuClicked : CreditHomeEvent()

    /**
     * PaymentMenuClicked carries no data.
     */
    object PaymentMenuClicked : CreditHomeEvent()

    /**
     * BillingMenuClicked carries no data.
     */
    object BillingMenuClicked : CreditHomeEvent()

    /** ご利用カード情報の再作成 */
    object UsageRefreshRequested : CreditHomeEvent()

    /** キャッシュ済みの口座データの反映 */
    object RefreshBankAccount : CreditHomeEvent()
}
