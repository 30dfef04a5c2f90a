/*
 * Builds sticky-header content for a lazy list: an azure row holding the notification tab row,
 * inset from the top by topPadding. Header inputs come from NotificationListState, the unread flag
 * is derived from recommendInfo, and tab changes are written into selectedTabIndex after the
 * padding shift.
 */
package notification.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import app.notificationlist.NotificationListState
import app.emergency2.notificationTabRow
import app.ui.pxToDp
import app.theme2.AppColors
import app.ui.getDensity
import app.ui.extensions.nonScrollableModifier

/**
 * hasUnreadNotifications is true when any recommendInfo entry has hasRead false, and false for an
 * empty list; a reported offset of 2 with topPadding 40 stores 42.
 */
fun stickyHeaderContent(
    topPadding: Int,
    model: NotificationListState,
    onItemClick: (NotificationCategory) -> Unit,
    selectedTabIndex: MutableState<Int>
): @Composable LazyItemScope.() -> Unit = {
    val currentTab = model.currentTab
    val isNoticeBadgeShown = model.isNoticeBadgeShown
    val categories = model.recommendInfo
    val hasUnreadNotifications = categories.any { !it.hasRead }
    // Stores the reported value shifted by the top padding.
    val onTabChange = remember(selectedTabIndex, topPadding) {
        { offset: Int -> selectedTabIndex.value = offset + topPadding }
    }
    Row(
        modifier = Modifier.background(AppColors.azure).nonScrollableModifier(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // topPadding is passed through pxToDp with getDensity() to produce the Dp top inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.azure)
                .padding(top = pxToDp(topPadding, getDensity()))
        ) {
            // Arguments are positional, so the two Boolean flags must stay in this order: badge
            // first, unread second.
            notificationTabRow(
                isNoticeBadgeShown,
                hasUnreadNotifications,
                onItemClick,
                currentTab,
                onTabChange
            )
        }
    }
}
