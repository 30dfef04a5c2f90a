package cardnotification.ui

import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import ui.core.AuthStoreEvent

/**
 * 通知コンテンツ変更画面Event.
 */
sealed class Event : AuthStoreEvent {

    /**
     * 画面開始.
     */
    object Start : Event()

    /**
     * 再試行ボタン押下.
     *
     */
    object Refresh : Event()

    /**
     * 家族のカード利用通知状態変更.
     *
     * @property userSerialNumber 子カードのシリアルナンバー
     * @property isChecked 選択状態(true:選択/false:未選択)
     */
    data class FamilyToggleCheck(
        val userSerialNumber: String,
        val isChecked: Boolean
    ) : Event()

    /**
     * 家族のカード利用通知金額入力変更.
     *
     * @property userSerialNumber 子カードのシリアルナンバー
     * @property familyAmount 子カードの通知金額
     * @property focus 入力フォームのフォーカス有無(true:フォーカスあり/false:フォーカスなし)
     */
    data class FamilyAmountCheck(
        val userSerialNumber: String,
        val familyAmount: String,
        val focus: Boolean
    ) : Event()

    /**
     * 本人のカード利用通知状態変更.
     *
     * @property isChecked 選択状態(true:選択/false:未選択)
     */
    data class MySelfToggleCheck(
        val isChecked: Boolean
    ) : Event()

    /**
     * 本人のカード利用通知金額入力変更.
     *
     * @property mySelfAmount 本人のカード利用通知金額
     * @property focus 入力フォームのフォーカス有無(true:フォーカスあり/false:フォーカスなし)
     */
    data class MySelfAmountCheck(
        val mySelfAmount: String,
        val focus: Boolean
    ) : Event()

    /**
     * 家族の「すべてのご利用を通知」ラジオボタン状態変更.
     *
     * @property userSerialNumber 子カードのシリアルナンバー
     * @property familyAlwaysNotice 選択状態(true:すべてのご利用を通知/false:指定金額以上のご利用を通知)
     */
    data class FamilyAlwaysNoticeCheck(
        val userSerialNumber: String,
        val familyAlwaysNotice: Boolean
    ) : Event()

    /**
     * 本人の「すべてのご利用を通知」ラジオボタン状態変更.
     *
     * @property mySelfAlwaysNotice 選択状態(true:すべてのご利用を通知/false:指定金額以上のご利用を通知)
     */
    data class MySelfAlwaysNoticeCheck(val mySelfAlwaysNotice: Boolean) : Event()

    /**
     * 判定及び更新した状態を初期内容として更新.
     *
     * @property cardSelfUserList [CardSelfUserInfo]
     * @property notificationSettingList カード所有者に紐づく通知設定リスト
     */
    data class InitState(val cardSelfUserList: List<CardSelfUserInfo>, val notificationSettingList: List<NotificationSettings>) : Event()
}
