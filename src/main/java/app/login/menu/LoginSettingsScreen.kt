/*
 * Makes LoginViewModelFactory available as LocalLoginSettingsFactory to the content composables.
 */
package app.login.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LoginSettingsScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalLoginSettingsFactory provides LoginViewModelFactory) {
        content()
    }
}
