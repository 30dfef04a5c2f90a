/*
 * Immutable screen state holding the card self-user list (null until set), fetch and update
 * statuses that start as Empty, and two display flags.
 */
package app.safetysetting.sydenix

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.SafetySetting
import ui.core.MviState

data class CardUsageState(
    val cardSelfUserList: List<CardSelfUserInfo>? = null,
    val getSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    val updateSafetySettingStatus: Resource<SafetySetting?> = Resource.Empty,
    val isError: Boolean = false,
    val isTransparentLoading: Boolean = false
) : MviState
