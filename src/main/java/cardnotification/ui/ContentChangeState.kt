package cardnotification.ui

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.NotificationSettings
import app.model.SafetySetting
import ui.core.MviState

/**
 * 通知コンテンツ変更画面 [MviState].
 */
data class ContentChangeState(
    // 初期化判定
    val isInitialized: Boolean,
    // ローディング判定
    val isLoading: Boolean,
    // 画面描画用カード系列情報
    val cardSelfUserList: List<CardSelfUserInfo>,
    // 初期カード系列情報保持
    val initialCardSelfUserList: List<CardSelfUserInfo>,
    // 通知設定リスト
    val notificationSettingList: List<NotificationSettings>,
    // 入力内容判定結果
    val inputResult: InputResult,
    // コンテンツ変更判定結果
    val changedContentResult: ChangedContentResult,
    // コンテンツ変更判定
    val hasContentChange: Boolean,
    // 金額入力値保持
    val keepAmountData: MutableMap<String, String>,
    // 通知コンテンツ変更更新API処理判定
    val updateSafetySettingStatus: Resource<SafetySetting?>
) : MviState
