/*
 * Places the notification bell at the top right of a home screen. It can show an unread dot, and
 * it opens the notice list through onNotificationIconClick.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * The notice bell at the top right of a home screen; a red dot marks unread notices. A tap opens
 * the notice list.
 */
@Composable
fun NotificationIcon(showBadge: Boolean, onNotificationIconClick: () -> Unit) {
    // The outer Box spans the full width and aligns CenterEnd. That pins the bell to the right
    // edge with a 16dp end inset and a 12dp top inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, end = 16.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The 32dp box is the tap target, larger than the centred 24dp bell image inside it.
        Box(
            modifier = Modifier
                .size(32.dp)
                .testTag("notification_icon")
                .clickableOnce(onClick = onNotificationIconClick),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_notification_bell),
                contentDescription = "notice",
                modifier = Modifier.size(24.dp).align(Alignment.Center),
            )
            // The 8dp red dot is drawn after the image and aligned TopEnd of the 32dp box. It
            // therefore sits over the bell's upper right corner, and the dot only exists while
            // showBadge is true.
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .align(Alignment.TopEnd)
                        .background(AppColors.red, CircleShape)
                        .testTag("notification_badge"),
                )
            }
        }
    }
}
