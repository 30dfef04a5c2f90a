/*
 * Wraps screen content so that it can resolve the settings store, by providing the Hilt-backed
 * view model factory through the composition local.
 */
package app.payment.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun PaySettingScreen(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        PaySettingLocals.viewModelFactory  provides { ViewModelFactory() },
    ) {
        content()
    }
}
