/*
 * Wraps content so LocalAccountBalanceNotificationViewModelFactory supplies a lambda that resolves
 * the view model through ViewModelFactory.
 */
package accountbalance.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun provideViewModel(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAccountBalanceNotificationViewModelFactory provides { ViewModelFactory() },
        content = content,
    )
}
