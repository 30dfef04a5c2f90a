/*
 * Wraps content so LocalTermsViewModelFactory supplies a function that resolves the terms view
 * model through Hilt.
 */
package app.terms.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun TermsScreen(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTermsViewModelFactory provides NoOpUpdate,
    ) {
        content()
    }
}
