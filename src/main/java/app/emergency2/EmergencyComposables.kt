/*
 * Holds three fixed composable slots: a blank 10 dp badge and two NotificationList slots whose
 * link handlers do nothing.
 */
package app.emergency2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notify.data.NotificationData

object EmergencyComposables {

    /**
     * Fills the badge area with an empty 10 dp square, so it takes space but draws nothing.
     */
    val badgeBoxComposable: @Composable BoxScope.() -> Unit = {
        Spacer(modifier = Modifier.size(10.dp))
    }

    /**
     * Passes NotificationData with a link handler that ignores every click; the trailing false is
     * passed by position.
     */
    val bottomBarComposable: @Composable () -> Unit = {
        NotificationList(
            dataUtils = NotificationData,
            linkOnClick = NoOpStringLambda,
            false,
        )
    }

    /**
     * Same call, but with an empty list and the alternate no-op handler.
     */
    val listSlotComposable: @Composable () -> Unit = {
        NotificationList(
            dataUtils = emptyList(),
            linkOnClick = NoOpStringLambdaAlt,
            false,
        )
    }
}
