/*
 * Defines the user events of the card usage restriction screen as a sealed hierarchy, so a when
 * over UiEvent can be exhaustive. InitState carries the whole card user list. Each checkbox event
 * carries the target user's serial number and the new checked value.
 */
package app.cardusage

import app.model.CardSelfUserInfo
import ui.core.AuthStoreEvent

/**
 * カード使用制限画面に関するユーザイベントの定義。
 * */
sealed class UiEvent : AuthStoreEvent {

    /**
     * 各ステートの初期化ユーザーイベント
     * */
    data class InitState(val cardSelfUserList: List<CardSelfUserInfo>) :
        UiEvent()

    /**
     * Singleton event with no payload, so every use is the same instance.
     */
    object Idle : UiEvent()

    /**
     * カード全面利用制限チェックボックス選択時発生イベント
     * */
    data class AllDealRestrictedCheck(
        val userSerialNumber: String,
        val isChecked: Boolean
    ) : UiEvent()

    /**
     * 海外利用制限チェックボックス選択時発生イベント
     * */
    data class OverseasUsageRestrictedCheck(
        val userSerialNumber: String,
        val isChecked: Boolean
    ) : UiEvent()

    /**
     * EC利用制限チェックボックス選択時発生イベント
     * */
    data class EcUsageRestrictedCheck(
        val userSerialNumber: String,
        val isChecked: Boolean
    ) : UiEvent()

    /**
     * ファイナンス利用制限チェックボックス選択時発生イベント
     * */
    data class FinanceUsageRestrictedCheck(
        val userSerialNumber: String,
        val isChecked: Boolean
    ) : UiEvent()
}
