/*
 * Fills a LazyColumn with exactly two entries, a sticky tab header and one item holding the
 * selected tab's content, and implements the list-builder function type so an instance can be
 * passed directly as LazyColumn content. It only forwards its constructor values to
 * stickyHeaderContent and notificationListItem. tabRowHeight and isExpanded are MutableState
 * objects owned by the screen, so both builders share them with it.
 */
package notification.list.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.EmergencyData
import app.model.NoticeType
import app.model.NotificationData
import app.model.RecommendationInfo
import app.notificationlist.NotificationListState
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory

/**
 * List content: sticky tab header followed by the tab's items.
 */
class LazyColumnContentBlock(
    private val tabHeight: Int,
    private val state: NotificationListState,
    private val onTabClick: (NotificationCategory) -> Unit,
    private val tabRowHeight: MutableState<Int>,
    private val isExpanded: MutableState<Boolean>,
    private val listBackgroundHeight: Float,
    private val backgroundMargin: Int,
    private val cornerRadius: Int,
    private val recommendations: List<RecommendationInfo>,
    private val onRecommendItemClick: (String, RecommendationInfo.LinkType) -> Unit,
    private val notifications: List<NotificationData>,
    private val emergencyInfoList: List<EmergencyData>,
    private val onNotificationItemCLick: (NoticeType) -> Unit,
    private val onEmergencyInfoItemClick: (EmergencyData) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is an experimental foundation API, so this opt-in is needed for the call below
     * to compile.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // Emitted before the item so the tabs stay pinned while the content scrolls beneath them;
        // it receives tabRowHeight, the state the screen reads when sizing its list background.
        scope.stickyHeader(content = stickyHeaderContent(tabHeight, state, onTabClick, tabRowHeight))
        // All tab content sits in this one list item rather than one item per notification.
        scope.item(
            content = notificationListItem(
                state,
                isExpanded,
                listBackgroundHeight,
                backgroundMargin,
                cornerRadius,
                recommendations,
                onRecommendItemClick,
                notifications,
                emergencyInfoList,
                onNotificationItemCLick,
                onEmergencyInfoItemClick,
            )
        )
    }
}
