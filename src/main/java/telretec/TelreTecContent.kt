/*
 * Runs content with LocalTelreTecViewModelFactory bound to the Hilt-backed
 * TelreTecViewModelFactory, so composables inside can obtain a reducer without the default
 * throwing.
 */
package telretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun render(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTelreTecViewModelFactory provides TelreTecViewModelFactory,
        content = content
    )
}
