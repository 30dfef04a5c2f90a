package app.cardusage.notification

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.MviState

/**
 * 利用・解約通知設定画面 State。
 */
data class State(
    // メールアドレス
    val mailAddress: String? = null,
    // カード保有会員リスト
    val cardSelfUserList: List<CardSelfUserInfo>? = null,
    // 通知設定リスト
    val notificationSettingsList: List<NotificationSettings>? = null,
    // 利用・解約通知設定 取得リソース
    val getSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    // 利用・解約通知設定 更新リソース
    val updateSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    // 現在の通知設定リスト
    val currentNotificationSettingList: List<NotificationSettings> = emptyList(),
    // 透過ローディング表示フラグ
    val isTransparentLoading: Boolean = false,
) : MviState
