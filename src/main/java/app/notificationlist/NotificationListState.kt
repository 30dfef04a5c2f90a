/*
 * Holds everything the notification list screen shows as one MviState value, with the two history
 * loads wrapped in Resource.
 */
package app.notificationlist

import app.auth.state.Resource
import app.model.EmergencyInfoHistory
import app.model.NotificationHistory
import app.model.RecommendationInfo
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import ui.core.MviState

/**
 * With every default in place, the start is the Recommend tab, both histories Empty, no
 * recommendations, no badge, and updateReadInfo already Success2.
 */
data class NotificationListState(
    val currentTab: NotificationCategory = NotificationCategory.Recommend,
    val notificationHistory: Resource<NotificationHistory> = Resource.Empty,
    val emergencyInfoHistory: Resource<EmergencyInfoHistory> = Resource.Empty,
    val recommendInfo: List<RecommendationInfo> = listOf(),
    val updateReadInfo: Resource<Unit> = Resource.Success2(Unit),
    val isNoticeBadgeShown: Boolean = false,
): MviState
