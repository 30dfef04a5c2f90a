package app.notificationlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides the notification list view model factory to [content].
 */
@Composable
fun NotificationListScreen(content: @Composable () -> Unit) {
    // Each screen composition resolves the view model through this local, so previews or tests can
    // provide another factory in place of this one.
    CompositionLocalProvider(
        localStore provides NotificationListViewModelProvider.instance,
        content = content,
    )
}
