package app.cardusage

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.SafetySetting
import ui.core.MviState

/**
 * カード使用制限画面に関する画面状態の定義。
 */
data class State(
    val cardSelfUserList: List<CardSelfUserInfo> = emptyList(),
    val copyCardSelfUserList: List<CardSelfUserInfo> = emptyList(),
    val redBadgeMap: Map<String, Boolean> = emptyMap(),
    val updateSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    val isLoading: Boolean = false
) : MviState
