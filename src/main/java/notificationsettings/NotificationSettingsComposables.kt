/*
 * Holds composable lambdas for a screen: a preview body with one horizontally centred text, and
 * two top-bar slots for a RowScope.
 */
package notificationsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.closeButton

object NotificationSettingsComposables {
    val previewContent: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("中身はここから")
        }
    }
    /**
     * The empty body lets a top bar use this slot and show nothing in it.
     */
    val emptyTopBarContent: @Composable
    RowScope.() -> Unit  = {}
    val notificationTopBarContent: @Composable
    RowScope.() -> Unit = {
        closeButton()
    }
}
