/*
 * Builds the notification screen's tab strip and the content that switches beneath it.
 * notificationList shows exactly one of three lists chosen by currentTab, fading the new one in
 * after a delay with no exit animation. notificationTabRow places three titles with optional
 * badges and separators in a custom Layout, splits the remaining width into equal spacing, and
 * during placement writes each tab's clickable size and the indicator's width and left edge back
 * into remembered state. Those states are read in composition, so the tab areas and the indicator
 * catch up one pass after the titles are measured, and the indicator's x position springs between
 * per-tab positions.
 */
package app.emergency2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import kotlin.math.roundToInt
import androidx.compose.material.Divider
import app.ui.pxToDp
import app.ui.getDensity
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow
import app.model.EmergencyData
import app.model.NoticeType
import app.model.NotificationData
import app.model.RecommendationInfo
import app.theme2.IconSize
import app.theme2.AppColors.royalBlue
import app.theme2.AppColors.white

/**
 * The caller owns the selected tab: this composable never changes currentTab and only decides
 * which list is visible, passing showContent unchanged to all three lists.
 */
@Composable
fun notificationList(
    modifier: Modifier = Modifier,
    animationDurationMillis: Int = integerResource(R.integer.default_animation_duration_millis),
    currentTab: NotificationCategory,
    recommendItemList: List<RecommendationInfo>,
    onRecommendItemClick: (String, RecommendationInfo.LinkType) -> Unit,
    notificationDataList: List<NotificationData>,
    emergencyDataList: List<EmergencyData>,
    onNotificationItemCLick: (NoticeType) -> Unit,
    onEmergencyItemCLick: (EmergencyData) -> Unit,
    showContent: Boolean
) {
    // The fade-in is delayed by its own duration, so it starts only after that much time has
    // passed. Example: 300 ms duration starts at 300 ms and ends at 600 ms. With
    // ExitTransition.None the old list vanishes at once, and the two lists never show on screen
    // together.
    val enterAnimation = fadeIn(
        animationSpec = tween(
            durationMillis = animationDurationMillis,
            delayMillis = animationDurationMillis,
            easing = LinearEasing
        )
    )

    // With no exit transition and a delayed enter, the content area stays empty for one full
    // duration on every tab switch before the new list begins to fade in.
    val exitAnimation = ExitTransition.None

    // Each of the three lists is visible only for its own category. Exactly one AnimatedVisibility
    // matches the current tab at any time.
    AnimatedVisibility(
        visible = currentTab == NotificationCategory.Recommend,
        modifier = modifier.fillMaxWidth(),
        enter = enterAnimation,
        exit = exitAnimation
    ) {
        // Recommendation rows report a String and a link type on tap, handed straight to
        // onRecommendItemClick.
        NotificationListContent(
            recommendItemList,
            onRecommendItemClick, showContent
        )
    }
    AnimatedVisibility(
        visible = currentTab == NotificationCategory.Notice,
        modifier = modifier.fillMaxWidth(),
        enter = enterAnimation,
        exit = exitAnimation
    ) {
        NotificationList(notificationDataList, onNotificationItemCLick, showContent)
    }
    AnimatedVisibility(
        visible = currentTab == NotificationCategory.Emergency,
        modifier = modifier.fillMaxWidth(),
        enter = enterAnimation,
        exit = exitAnimation
    ) {
        // Emergency rows hand back the whole EmergencyData item, whereas notice rows report only a
        // NoticeType.
        EmergencyInfoList(
            emergencyDataList,
            onEmergencyItemCLick, showContent
        )
    }
}

/**
 * Tapping a tab only reports it through onTabSelected; the indicator moves only when the caller
 * passes the new tab back as currentTab. The row height in px is reported to
 * onIndicatorOffsetChanged from the placement block.
 */
@Composable
fun notificationTabRow(
    hasNoticeBadge: Boolean,
    hasRecommendBadge: Boolean,
    onTabSelected: (NotificationCategory) -> Unit = {},
    currentTab: NotificationCategory,
    onIndicatorOffsetChanged: (Int) -> Unit = {}
) {
    // Sizes of the clickable tab areas, updated while placing
    val recommendTabSize = remember { mutableStateOf(Size(0f, 0f)) }
    // All three sizes start at 0 x 0, so on the first frame the clickable boxes are zero-sized;
    // they get their real size once the first placement pass writes these states and composition
    // runs again.
    val noticeTabSize = remember { mutableStateOf(Size(0f, 0f)) }
    val emergencyTabSize = remember { mutableStateOf(Size(0f, 0f)) }

    // Written during placement through setIndicatorWidth; at 0dp the indicator is invisible on the
    // first frame, then animateContentSize grows it to the selected title's width.
    val indicatorWidth = remember { mutableStateOf(0.dp) }
    // The transition target is the selected tab. Its animated left edge is looked up from the
    // per-tab states below.
    val transition = updateTransition(currentTab, label = "Tab indicator")

    // Left edge of the indicator for each tab
    val recommendIndicatorLeft = remember { mutableStateOf(0.dp) }
    // A tab's left edge stays 0dp until that tab is selected, because placement writes only the
    // selected tab's entry.
    val noticeIndicatorLeft = remember { mutableStateOf(0.dp) }
    val emergencyIndicatorLeft = remember { mutableStateOf(0.dp) }

    // The target lambda reads the per-tab states, so when placement writes a new left edge the
    // spring retargets from the indicator's current position; it counts as settled once within
    // 0.1dp.
    val indicatorLeft = transition.animateDp(
        transitionSpec = { spring(visibilityThreshold = 0.1.dp) },
        label = "Indicator left"
    ) { tab ->
        when (tab) {
            NotificationCategory.Recommend -> recommendIndicatorLeft.value
            NotificationCategory.Notice -> noticeIndicatorLeft.value
            NotificationCategory.Emergency -> emergencyIndicatorLeft.value
        }
    }

    val lineThickness = 2.dp
    // The 3dp indicator and the 2dp divider are both aligned to the row's bottom edge, and the
    // indicator is placed after the divider, so it covers the divider beneath the selected title.
    val indicatorHeight = 3.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(white)
    ) {
        // Children are looked up by layoutId in the measure block rather than by position; an id
        // that is not present, like an absent badge, makes find return null, and that piece is
        // neither measured nor placed.
        Layout(
            content = {
                Text(
                    text = stringResource(R.string.notificationListRecommendTabTitle),
                    modifier = Modifier
                        .layoutId("recommendText")
                        .wrapContentSize()
                        .testTag("topics_tab_title"),
                    style = IconSize.SIZE_12.toTextStyle().copy(color = royalBlue)
                )
                if (hasRecommendBadge) {
                    // Composed only while hasRecommendBadge is true, so toggling the flag adds or
                    // removes a child of the Layout and causes a new measure pass.
                    Image(
                        painter = painterResource(R.drawable.ic_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .layoutId("recommendBadge")
                            .drawColoredShadow(borderRadius = 0.16f, offsetY = lineThickness, blur = 4.dp)
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_tab_divider),
                    contentDescription = null,
                    modifier = Modifier.layoutId("recommendSeparator"),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(royalBlue)
                )
                Text(
                    text = stringResource(R.string.notificationListNotificationTabTitle),
                    modifier = Modifier
                        .layoutId("noticeText")
                        .wrapContentSize()
                        .testTag("notification_tab_title"),
                    style = IconSize.SIZE_12.toTextStyle().copy(color = royalBlue)
                )
                if (hasNoticeBadge) {
                    Image(
                        painter = painterResource(R.drawable.ic_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .layoutId("noticeBadge")
                            .drawColoredShadow(borderRadius = 0.16f, offsetY = lineThickness, blur = 4.dp)
                            .testTag("notification_notice_badge")
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_tab_divider),
                    contentDescription = null,
                    modifier = Modifier.layoutId("noticeSeparator"),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(royalBlue)
                )
                Text(
                    text = stringResource(R.string.notificationListEmergencyTabTitle),
                    modifier = Modifier
                        .layoutId("emergencyText")
                        .wrapContentSize()
                        .testTag("emergency_tab_title"),
                    style = IconSize.SIZE_12.toTextStyle().copy(color = royalBlue)
                )
                // Clickable areas covering each tab
                Box(
                    modifier = Modifier
                        .layoutId("recommendTabArea")
                        .size(
                            pxToDp(recommendTabSize.value.width.roundToInt(), getDensity()),
                            pxToDp(recommendTabSize.value.height.roundToInt(), getDensity())
                        )
                        .clickableOnce { onTabSelected(NotificationCategory.Recommend) }
                        .testTag("recommend_tab")
                )
                Box(
                    modifier = Modifier
                        .layoutId("noticeTabArea")
                        .size(
                            pxToDp(noticeTabSize.value.width.roundToInt(), getDensity()),
                            pxToDp(noticeTabSize.value.height.roundToInt(), getDensity())
                        )
                        .clickableOnce { onTabSelected(NotificationCategory.Notice) }
                        .testTag("notification_tab")
                )
                Box(
                    modifier = Modifier
                        .layoutId("emergencyTabArea")
                        .size(
                            pxToDp(emergencyTabSize.value.width.roundToInt(), getDensity()),
                            pxToDp(emergencyTabSize.value.height.roundToInt(), getDensity())
                        )
                        .clickableOnce { onTabSelected(NotificationCategory.Emergency) }
                        .testTag("emergency_tab")
                )
                Divider(Modifier.layoutId("commonSolidDivider"), thickness = lineThickness)
                Box(
                    modifier = Modifier
                        .layoutId("BlueIndicator")
                        .height(indicatorHeight)
                        .width(indicatorWidth.value)
                        .background(royalBlue)
                        .animateContentSize()
                        .testTag("blue_indicator_" + currentTab.name)
                )
            },
            modifier = Modifier.wrapContentSize()
        ) { measurables, constraints ->
            val recommendTextPlaceable =
                measurables.find { it.layoutId == "recommendText" }?.measure(constraints)
            val recommendBadgePlaceable =
                measurables.find { it.layoutId == "recommendBadge" }?.measure(constraints)
            val recommendSeparatorPlaceable =
                measurables.find { it.layoutId == "recommendSeparator" }?.measure(constraints)
            val noticeTextPlaceable =
                measurables.find { it.layoutId == "noticeText" }?.measure(constraints)
            val noticeBadgePlaceable =
                measurables.find { it.layoutId == "noticeBadge" }?.measure(constraints)
            val noticeSeparatorPlaceable =
                measurables.find { it.layoutId == "noticeSeparator" }?.measure(constraints)
            val emergencyTextPlaceable =
                measurables.find { it.layoutId == "emergencyText" }?.measure(constraints)
            // The tab areas are measured against the full constraints too; their requested size is
            // the px value written in the previous placement, converted back to dp with pxToDp at
            // the current density.
            val recommendTabAreaPlaceable =
                measurables.find { it.layoutId == "recommendTabArea" }?.measure(constraints)
            val noticeTabAreaPlaceable =
                measurables.find { it.layoutId == "noticeTabArea" }?.measure(constraints)
            val emergencyTabAreaPlaceable =
                measurables.find { it.layoutId == "emergencyTabArea" }?.measure(constraints)
            val commonSolidDividerPlaceable =
                measurables.find { it.layoutId == "commonSolidDivider" }?.measure(constraints)
            // The indicator's width comes from composition state, not from this measure pass, so
            // after a title width change it lags one pass behind.
            val blueIndicatorPlaceable =
                measurables.find { it.layoutId == "BlueIndicator" }?.measure(constraints)

            // A missing title counts as zero width, so the spacing math still gives a result.
            val recommendTextWidth = recommendTextPlaceable?.width ?: 0
            val noticeTextWidth = noticeTextPlaceable?.width ?: 0
            val emergencyTextWidth = emergencyTextPlaceable?.width ?: 0

            // Free width split into spacing on both sides of each of the three titles
            val tabSpacing =
                (constraints.maxWidth - recommendTextWidth - noticeTextWidth - emergencyTextWidth) / 6
            // Worked example for tabSpacing: a 1080 px row with titles of 200, 240 and 220 px
            // leaves 420 px, so tabSpacing is 70 px; integer division drops any remainder, so 425
            // px free would also give 70.
            val textY = 12.dp.toPx().roundToInt()

            val recommendTextHeight = recommendTextPlaceable?.height ?: 0
            val noticeTextHeight = noticeTextPlaceable?.height ?: 0
            val emergencyTextHeight = emergencyTextPlaceable?.height ?: 0
            // Shorter titles share the same top, textY, so they end above the tallest one and keep
            // empty space below them.
            val maxTextHeight = maxOf(emergencyTextHeight, recommendTextHeight, noticeTextHeight)

            // tabHeight is a Float in px and is rounded wherever it becomes a coordinate. At
            // density 3 with a 40 px title it is 72 + 40 = 112 px, leaving 12dp above the titles
            // and 12dp below the tallest one.
            val tabHeight = 24.dp.toPx() + maxTextHeight

            // The row always claims the full max width, so the six spacings derived from
            // constraints.maxWidth line up with the row's actual edges; height is 24dp of padding
            // plus the tallest title.
            layout(constraints.maxWidth, tabHeight.roundToInt()) {
                // Badges start 8dp from the top, 4dp above the titles, and separators at 14dp; all
                // are fixed offsets, independent of title height.
                val badgeY = 8.dp.toPx().roundToInt()
                val badgeSpacing = 4.dp.toPx().roundToInt()
                val separatorY = 14.dp.toPx().roundToInt()

                // Continuing the example, the Recommend title starts at x = 70.
                recommendTextPlaceable?.placeRelative(tabSpacing, textY)

                // The badge is positioned from the title's right edge and takes no space in the
                // spacing calculation, so a badge wider than tabSpacing - 4dp overlaps the
                // separator.
                val recommendBadgeX = tabSpacing + recommendTextWidth + badgeSpacing
                recommendBadgePlaceable?.placeRelative(recommendBadgeX, badgeY)

                // The separator sits one spacing after the title, so the Recommend tab spans 2 x
                // tabSpacing + title width, starting at x = 0.
                val recommendSeparatorX = recommendTextWidth + tabSpacing + tabSpacing
                // Example: 200 + 70 + 70 = 340 px.
                recommendSeparatorPlaceable?.placeRelative(recommendSeparatorX, separatorY)

                // The separator's own width is never added, so the gap to the next title is
                // measured from the separator's left edge: 340 + 70 = 410 in the example.
                val noticeTextX = recommendSeparatorX + tabSpacing
                noticeTextPlaceable?.placeRelative(noticeTextX, textY)

                val noticeBadgeX = noticeTextWidth + noticeTextX + badgeSpacing
                noticeBadgePlaceable?.placeRelative(noticeBadgeX, badgeY)

                // Example: 410 + 240 + 70 = 720 px.
                val noticeSeparatorX = noticeTextX + noticeTextWidth + tabSpacing
                noticeSeparatorPlaceable?.placeRelative(noticeSeparatorX, separatorY)

                // Example: 720 + 70 = 790, so the Emergency title ends at 1010 and 70 px remain to
                // the 1080 px edge.
                val emergencyTextX = noticeSeparatorX + tabSpacing
                emergencyTextPlaceable?.placeRelative(emergencyTextX, textY)

                // Each tab area spans from its separator to the next one
                recommendTabSize.value = Size(recommendSeparatorX.toFloat(), tabHeight)
                // Example widths: Recommend 340, Notice 720 - 340 = 380, Emergency 1080 - 720 =
                // 360 px. The default mutableStateOf policy compares values, so writing an equal
                // Size on later passes causes no new composition.
                noticeTabSize.value = Size((noticeSeparatorX - recommendSeparatorX).toFloat(), tabHeight)
                // The last tab area absorbs the remainder left by the integer division of
                // tabSpacing.
                emergencyTabSize.value = Size((constraints.maxWidth - noticeSeparatorX).toFloat(), tabHeight)

                // All three areas start at y = 0 and span tabHeight; they are placed after the
                // titles and badges, so they draw on top and receive taps over the whole tab.
                recommendTabAreaPlaceable?.placeRelative(0, 0)
                noticeTabAreaPlaceable?.placeRelative(recommendSeparatorX, 0)
                emergencyTabAreaPlaceable?.placeRelative(noticeSeparatorX, 0)

                // Example: 112 - 6 = 106 px at density 3, so the divider's bottom meets the row's
                // bottom edge.
                commonSolidDividerPlaceable?.placeRelative(
                    0,
                    tabHeight.roundToInt() - lineThickness.toPx().roundToInt()
                )

                // Indicator spans the title of the selected tab
                when (currentTab) {
                    // Only the selected tab's entries are written here; the other tabs keep their
                    // last values, so switching back aims the spring at where that title was last
                    // laid out.
                    NotificationCategory.Recommend -> {
                        // The width is set directly rather than animated by the transition;
                        // animateContentSize on the indicator Box smooths the change instead.
                        setIndicatorWidth(indicatorWidth, recommendTextWidth.toDp())
                        // The left edge equals the title's x, so the indicator lines up with the
                        // title text; 70 px in the example.
                        recommendIndicatorLeft.value = tabSpacing.toDp()
                    }

                    NotificationCategory.Notice -> {
                        setIndicatorWidth(indicatorWidth, noticeTextWidth.toDp())
                        // Same value as noticeTextX, 410 px in the example.
                        noticeIndicatorLeft.value = (recommendSeparatorX + tabSpacing).toDp()
                    }

                    NotificationCategory.Emergency -> {
                        setIndicatorWidth(indicatorWidth, emergencyTextWidth.toDp())
                        // Same value as emergencyTextX, 790 px in the example.
                        emergencyIndicatorLeft.value = (noticeSeparatorX + tabSpacing).toDp()
                    }
                }

                // The x position is read from the spring animation during placement, so each
                // animation frame re-runs placement only, not measurement.
                blueIndicatorPlaceable?.placeRelative(
                    indicatorLeft.value.toPx().roundToInt(),
                    tabHeight.roundToInt() - indicatorHeight.toPx().roundToInt()
                )
                // Reports the row height in px to the caller on every placement pass, including
                // each frame of the indicator animation.
                onIndicatorOffsetChanged(tabHeight.roundToInt())
            }
        }
    }
}

/**
 * Writes the given Dp into the state. It is called during placement, so the change takes effect on
 * the next pass.
 */
fun setIndicatorWidth(offsetState: MutableState<Dp>, offset: Dp) {
    // Called from placement in notificationTabRow; under the default structural equality an equal
    // Dp leaves the state unchanged and causes no further pass, while a new width recomposes the
    // indicator Box.
    offsetState.value = offset
}
