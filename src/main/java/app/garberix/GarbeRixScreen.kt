/*
 * Wraps content so that store-factory lookups inside it resolve to the view-model factory instead
 * of the failing default.
 */
package app.garberix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun GarbeRixScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(GarbeRixFactoryHolder.localViewModelFactory provides { GarbeRixViewModelFactory() }, content = content)
}
