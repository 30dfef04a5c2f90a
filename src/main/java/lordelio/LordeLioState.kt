package lordelio

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.MviState

/**
 * 利用金額アラート画面のステート.
 *
 * @property mailAddress メールアドレス.
 * @property cardSelfUserList ユーザー自身のカード情報リスト.
 * @property notificationSettingList 通知先情報リスト.
 * @property getSafetySettingStatus セキュリティ設定取得結果.
 * @property updateSafetySettingStatus セキュリティ設定登録結果.
 * @property currentNotificationSettingList 退避した現在のセキュリティ設定内容.
 * @property hasAllCard 全カードフラグ.
 * @property isTransparentLoading ローディング表示の有無.
 */
data class LordeLioState(
    val mailAddress: String? = null,
    val cardSelfUserList: List<CardSelfUserInfo>? = null,
    val notificationSettingList: List<NotificationSettings>? = null,
    val getSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    val updateSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    val currentNotificationSettingList: List<NotificationSettings> = emptyList(),
    val hasAllCard: Boolean = false,
    val isTransparentLoading: Boolean = false
) : MviState
