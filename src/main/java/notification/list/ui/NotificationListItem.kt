/*
 * Builds lazy-list item content that renders notificationList and checks, after each layout,
 * whether the measured item leaves room below it. That result is written into showSpacer. The next
 * composition reads the same flag back and passes it to notificationList as showContent, so layout
 * measurement feeds what the list shows.
 */
package notification.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.notificationlist.NotificationListState
import app.emergency2.notificationList
import app.model.EmergencyData
import app.model.NotificationData
import app.model.RecommendationInfo
import app.model.NoticeType

/**
 * The position callback is remembered against showSpacer, totalItemCount, itemIndex and
 * bottomPadding, so it is rebuilt only when one of them changes.
 */
fun notificationListItem(
    model: NotificationListState,
    showSpacer: MutableState<Boolean>,
    totalItemCount: Float,
    itemIndex: Int,
    bottomPadding: Int,
    notifications: List<RecommendationInfo>,
    onAction: (String, RecommendationInfo.LinkType) -> Unit,
    actions: List<NotificationData>,
    footers: List<EmergencyData>,
    onSelect: (NoticeType) -> Unit,
    onFooterClick: (EmergencyData) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val category = model.currentTab
    val hideList = showSpacer.value
    val onPositioned = remember(showSpacer, totalItemCount, itemIndex, bottomPadding) {
        { coordinates: LayoutCoordinates ->
            val totalItemHeight = coordinates.size.height
            // True only for a strictly positive result: 1000 - 0 - 800 - 100 = 100 gives true,
            // while a height of 900 gives 0 and so false.
            val remainingSpace =
                Math.signum(totalItemCount - itemIndex - totalItemHeight - bottomPadding) > 0f
            showSpacer.value = remainingSpace
        }
    }
    val modifier = Modifier.onGloballyPositioned(onPositioned)
    notificationList(
        modifier = modifier,
        currentTab = category,
        recommendItemList = notifications,
        onRecommendItemClick = onAction,
        notificationDataList = actions,
        emergencyDataList = footers,
        onNotificationItemCLick = onSelect,
        onEmergencyItemCLick = onFooterClick,
        showContent = hideList
    )
}
