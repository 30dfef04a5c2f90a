/*
 * Composable factory that obtains the permission view model from Hilt, scoped to the nearest
 * ViewModelStoreOwner.
 */
package app.ui.notification

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.startup.notification.logic.RealNotificationPermissionViewModel

val NotificationPermissionViewModelFactory: @Composable () -> RealNotificationPermissionViewModel = {
    hiltViewModel<RealNotificationPermissionViewModel>()
}
