/*
 * Default view-model factory that throws when invoked, so a missing factory fails at composition.
 */
package cardnotification.ui

import androidx.compose.runtime.Composable

internal object NoViewModelFactoryProvider : @Composable () -> CardNotificationViewModel {
    @Composable
    override fun invoke(): CardNotificationViewModel {
        error("not LocalCardNotificationContentChangeViewModelFactory provided")
    }
}
