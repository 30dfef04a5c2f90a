package app.payment.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.auth.state.Resource
import app.home.cards.HomeCardItem
import app.home.cards.NotificationIcon
import app.model.LoginCardData
import app.ui.CommonShapeListItemContent
import app.ui.ItemList

/** The loaded data of a resource; null while loading or after a failure. */
internal val <T> Resource<T>.value: T?
    get() = getOrNull()

/**
 * The home's [NotificationIcon] as the MidaVo home calls it: [isNotificationEnabled] marks unread
 * notices.
 */
@Composable
internal fun NotificationIcon(isNotificationEnabled: Boolean, onNotificationIconClick: () -> Unit, modifier: Modifier = Modifier) =
    NotificationIcon(showBadge = isNotificationEnabled, onNotificationIconClick = onNotificationIconClick)

/**
 * The home's [HomeCardItem] as the MidaVo home calls it: only the switch link reacts.
 */
@Composable
internal fun HomeCardItem(
    isHighlighted: Boolean,
    cardData: LoginCardData?,
    isBlacklistOrIssueNumberTriggerOk: Boolean,
    onOtherCardClicked: () -> Unit,
) = HomeCardItem(
    enabled = isHighlighted || isBlacklistOrIssueNumberTriggerOk,
    card = cardData,
    onCardClick = {},
    onOtherCardClick = onOtherCardClicked,
)

/**
 * [ItemList] as the MidaVo home calls it: null items are left out, and the border is drawn only
 * with [hasBorder].
 */
@Composable
internal fun ItemList(
    modifier: Modifier = Modifier,
    dividerColor: Color,
    backgroundColor: Color,
    cornerRadius: Dp,
    hasBorder: Boolean,
    items: List<CommonShapeListItemContent?>,
) = ItemList(
    modifier = modifier,
    dividerColor = dividerColor,
    backgroundColor = backgroundColor,
    cornerRadius = cornerRadius.value,
    withShadow = hasBorder,
    items = items.filterNotNull(),
)
