/*
 * Supplies a composable lambda that gets a RealNotificationListViewModel from Hilt, scoped to the
 * current LocalViewModelStoreOwner; NotificationListScreen passes it down through localStore.
 */
package app.notificationlist

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.RealNotificationListViewModel

/**
 * This is a [RealNotificationListViewModel] provider.
 */
internal object NotificationListViewModelProvider {
    val instance: @Composable () -> RealNotificationListViewModel

    init {
        // The owner is read on each call, so the lambda must run inside composition, and it throws
        // when no owner is present.
        instance = {
            hiltViewModel(
                viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
            )
        }
    }
}
