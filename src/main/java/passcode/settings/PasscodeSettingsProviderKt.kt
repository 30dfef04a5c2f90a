/*
 * Wraps content so that reads of currentCydeNixViewModel inside it get the Hilt view model instead
 * of throwing.
 */
package passcode.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun providePasscodeSettings(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalCydeNixViewModelFactory provides CydeNixViewModelFactory,
        content = content
    )
}
