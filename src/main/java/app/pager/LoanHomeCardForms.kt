package app.pager

import androidx.compose.runtime.Composable
import app.home.cards.NotificationIcon

/**
 * The home's [NotificationIcon] as the loan home calls it: [showDot] marks unread notices.
 */
@Composable
fun NotificationIcon(showDot: Boolean, onClick: () -> Unit) = NotificationIcon(showBadge = showDot, onNotificationIconClick = onClick)
