package cardnotification.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal object ViewModelFactoryLocal {
    // Supplies the screen's view model; fails unless a factory has been provided.
    val LocalViewModelFactory = compositionLocalOf<@Composable () -> CardNotificationViewModel> {
        NoViewModelFactoryProvider
    }
}
